/*
 * Data class carrying four required strings; none has a default.
 */
package cn.lannenia.peanut.bean

data class JalveVelBody(
    val client_secret: String,
    val code: String,
    val grant_type: String,
    val client_key: String
)
