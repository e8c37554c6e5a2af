/*
 * Pairs two nullable mutable lists of IdentifyItemBean, custom and default.
 */
package cn.lannenia.peanut.bean.qchat

data class QChatIdentifyBean(
    val custom_items: MutableList<IdentifyItemBean>?,
    val default_items: MutableList<IdentifyItemBean>?
)
