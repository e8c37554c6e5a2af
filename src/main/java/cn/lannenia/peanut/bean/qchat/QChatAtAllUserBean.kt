/*
 * Mutable pair of an Int icon and a name, both required.
 */
package cn.lannenia.peanut.bean.qchat

data class QChatAtAllUserBean(
    var icon: Int,
    var name: String,
)
