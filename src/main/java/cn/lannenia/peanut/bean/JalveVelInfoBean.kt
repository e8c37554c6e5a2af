/*
 * Not a data class, so it has no generated equals or copy; all eleven nullable fields must be
 * passed.
 */
package cn.lannenia.peanut.bean

class JalveVelInfoBean(
    val access_token: String?,
    val captcha: String?,
    val desc_url: String?,
    val description: String?,
    val error_code: Long?,
    val expires_in: Long?,
    val log_id: String?,
    val open_id: String?,
    val refresh_expires_in: Long?,
    val refresh_token: String?,
    val scope: String?
)
