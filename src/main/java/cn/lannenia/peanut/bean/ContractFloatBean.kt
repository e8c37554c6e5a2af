/*
 * Parcelable holder for the strings of a contract income display, with every field defaulting to
 * empty text.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContractFloatBean(
    val income_bg: String? = "",
    val income_content: String? = "",
    val contract_name: String? = "",
    val contract_user_name: String? = "",
    val income_user_name: String? = "",
) : Parcelable
