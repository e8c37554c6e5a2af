/*
 * One reward tier with its status, type, order, level info and reward items, plus a locally
 * mutable isSelect flag.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class AttachRewardBean(
    val status: String? = "",   //是否完成 NOT_LOCK  CAN_RECEIVE  HAS_RECEIVE
    val rank_type: String? = "",// 奖励类型
    val order: String? = "",//    挑战次数次序
    val level_info: AttachLevelInfoBean? = null,
    val items: ArrayList<FightingRewardBean>? = null,
    var isSelect: Boolean = false
) {
    /**
     * Compare status against these constants; any other value matches none of them.
     */
    companion object {
        const val STATE_NOT_LOCK = "NOT_LOCK"
        const val STATE_CAN_RECEIVE = "CAN_RECEIVE"
        const val STATE_HAS_RECEIVE = "HAS_RECEIVE"
    }

}
