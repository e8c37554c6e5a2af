/*
 * Carries a chat's red-packet state: counts left, tip texts, amount text and a permission flag.
 */
package cn.lannenia.peanut.bean

data class ChatRedPackageBean(
    val next_red_pack_tip_msg: String?,
    val left_red_pack: Int,
    val tip_msg: String?,
    val left_msg_cnt: Int,
    val per_red_pack_msg_cnt: Int,
    val money: String?,
    val has_permission: Boolean
)
