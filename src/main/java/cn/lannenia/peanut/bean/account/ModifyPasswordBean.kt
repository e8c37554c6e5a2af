/*
 * Groups a password, tel and ticket, with area_code defaulting to 86.
 */
package cn.lannenia.peanut.bean.account

class ModifyPasswordBean(
    val password: String,
    val tel: String,
    val ticket: String,
    val area_code: Int = 86
)
