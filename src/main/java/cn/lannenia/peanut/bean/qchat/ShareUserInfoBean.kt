/*
 * Mutable share details for a user and a star. Each string is nullable and defaults to empty.
 */
package cn.lannenia.peanut.bean.qchat

class ShareUserInfoBean(
    var shareUserAvatar: String? = "",
    var shareUserName: String? = "",
    var shareUrl: String? = "",
    var starName: String? = "",
    var starCreateUserName: String? = "",
    var starAvatar: String? = ""
)
