/*
 * Carries four nullable ids and a nullable msg; none has a default.
 */
package cn.lannenia.peanut.bean.qchat

class ApplyAcceptBody(
    val apply_uid: Long?,
    val msg: String?,
    val request_id: Long?,
    val server_id: Long?,
    val uid: Long?
)
