/*
 * Plain data holder pairing a list of BarBean with member_admin and server_id integers.
 */
package cn.lannenia.peanut.bean.qchat

data class StarUserListTitleBarBean(
    val bar: List<BarBean>,
    val member_admin: Int,
    val server_id: Int
)
