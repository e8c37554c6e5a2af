/*
 * Holds order-creation fields for a game; only diamond_amount must be given, and every other field
 * defaults to an empty string or null.
 */
package cn.lannenia.peanut.bean

class SudGameWerewolfKillingCreateOrderBody(
    val battle_game_type: String? = "",   //游戏类型
    val diamond_amount: Int,   //金豆数量
    val game_record_id: Long? = null,
    val live_record_id: Long? = null,
    val match_record_id: String? = null,
    val voice_room_id: Long? = null,
    val from_uid: String? = "",   //支付人UID
    val to_uid: String? = "",   //游戏发起人UID
    val payload: String? = "",   //支付信息加密体
)
