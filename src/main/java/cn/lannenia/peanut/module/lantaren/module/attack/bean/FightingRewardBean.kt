/*
 * A reward entry; every field is nullable and has a zero or empty default.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class FightingRewardBean(
        val id: Long? = 0,
        val icon: String? = "",
        val name: String? = "",
        val diamond: Long? = 0,
        /**装扮天数*/
        val days: String? = "",
        /**
         * 奖励类型
         * */
        val type: String? = ""

) {
    /**
     * These are the values type is compared against, but nothing in this class checks that type
     * holds one of them.
     */
    companion object {
        const val TYPE_REWARD_GIFT: String = "GIFT"// 礼物
        const val TYPE_REWARD_DRESS_UP: String = "DRESS_UP"// 装扮
    }
}
