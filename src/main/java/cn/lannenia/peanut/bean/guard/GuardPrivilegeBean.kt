/*
 * Holds a privilege name and Int icon, plus a changeable isSelect flag.
 */
package cn.lannenia.peanut.bean.guard

class GuardPrivilegeBean(
    val privilegeName: String,
    val privilegeIcon: Int,
    var isSelect: Boolean
)
