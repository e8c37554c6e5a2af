/*
 * Mutable holder whose five properties default to zero or empty strings.
 */
package cn.lannenia.peanut.bean.qchat

class QChatIdentifyBody {

    var server_id: Long = 0

    var uid: Long = 0

    var icon: String = ""

    var name: String = ""

    var type: String = ""
}
