/*
 * Mutable holder; auths defaults to null, the rest to zero or empty strings.
 */
package cn.lannenia.peanut.bean.qchat

class QChatIdentifyUpdateBody {
    var auths: List<AuthsBean>? = null

    var role_id: Long = 0

    var server_id: Long = 0

    var uid: Long = 0

    var icon: String = ""

    var name: String = ""
}
