/*
 * Holds four nullable strings that travel together; none has a default.
 */
package cn.lannenia.peanut.bean

data class FaceVerifyInfoBean(
    val sign: String?,
    val nonce: String?,
    val face_id: String?,
    val order_no: String?
)
