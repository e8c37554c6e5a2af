/*
 * Holds one operation entry's name, type, icon, tip text and diamond count.
 */
package cn.lannenia.peanut.bean

data class OperateItemBean(
    val dialog_remind_tip: String? = "",
    val diamond_cnt: Long? = 0,
    val operate_icon: String? = "",
    val operate_name: String? = "",
    val operate_type: String? = "",
)
