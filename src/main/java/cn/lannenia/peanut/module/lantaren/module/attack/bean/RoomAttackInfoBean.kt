/*
 * Groups the state of one attack activity: ticket and free-attempt counters, a start and end
 * timestamp pair, rule text, the material list, rank info, the room list and two gift
 * configuration lists. It holds data only. No method here reads or checks these values, so nothing
 * here enforces, for instance, that start comes before end.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

/**
 * Every parameter has a default, so a no-argument call gives zero counts, empty rule text and null
 * lists. material_list is the only var, so it can be replaced after construction while the other
 * references stay fixed.
 */
@Keep
class RoomAttackInfoBean(/**
                         * 普通票数
                         * */
        val common_ticket: Long? = 0,
                         /**
                          * 远征票数
                          * */
                         val expedition_ticket: Long? = 0,
                         /**
                          * 免费攻星次数
                          * */
                         val free_count: Long? = 0,
                         /**
                          * 当前活动开始时间戳
                          * */
                         val start: Long? = 0,
                         /**
                          * 当前活动结束时间戳
                          * */
                         val end: Long? = 0,

                         /**规则说明*/
                         val rule_text: String? = "",
                         /**
                          * 梯队里的宠粮
                          * */
                         var material_list: ArrayList<PetMaterialBean>? = null,
                         /**
                          * 等级信息
                          * */
                         val rank_item: RankItemBean? = null,
                         /**
                          * 房间列表
                          * */
                         val rooms: ArrayList<AttachRoomBean>? = null,
                         /**
                          * 普通礼物票数配置表
                          * */
                         val common_gifts: ArrayList<AttachGiftBean>? = null,
                         /**
                          * 远征礼物票数配置表
                          * */
                         val expedition_gifts: ArrayList<AttachGiftBean>? = null,

)
