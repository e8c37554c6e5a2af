/*
 * Holds channel update values; every property has a default, so only changed ones need setting.
 */
package cn.lannenia.peanut.bean.qchat

data class QChatChannelUpdateBody(
    var category_id: Long = 0,
    var channel_id: Long = 0,
    var name: String? = null,
    var sync_mode: String? = null,
    var topic: String? = null,
    var uid: String = "",
    var view_mode: String? = null,
    var password: String? = null,
    var password_md: String? = null
)
