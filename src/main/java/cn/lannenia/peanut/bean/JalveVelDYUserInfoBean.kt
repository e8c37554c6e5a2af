/*
 * Every field is nullable with no default, so all nine must be passed, even as null.
 */
package cn.lannenia.peanut.bean

data class JalveVelDYUserInfoBean(
    val avatar: String?,
    val avatar_larger: String?,
    val client_key: String?,
    val e_account_role: String?,
    val error_code: Long?,
    val log_id: String?,
    val nickname: String?,
    val open_id: String?,
    val union_id: String?
)
