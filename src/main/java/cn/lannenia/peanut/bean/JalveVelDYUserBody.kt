/*
 * Data class carrying two required strings, access_token and open_id, with no defaults.
 */
package cn.lannenia.peanut.bean

data class JalveVelDYUserBody(
    val access_token: String,
    val open_id: String
)
