/*
 * Holds one sub-account row: status code, ban-expiry tip, id, nickname, uid, its condition items
 * and a mutable select flag.
 */
package cn.lannenia.peanut.bean.account

data class SubAccountsBean(
    val black_expire_tip: String? = "",
    val condition_items: List<Condition>?,
    val status: Int? = 0,
    val sub_account_nick_name: String? = "",
    val sub_account_peanut_id: String? = "",
    val sub_account_uid: Long? = 0L,
    var select: Boolean = false
)
