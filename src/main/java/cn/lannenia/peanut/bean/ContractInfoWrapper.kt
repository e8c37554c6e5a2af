/*
 * Parcelable record of one contract: its user, type, level and unlock value. The default and hide
 * flags are var Ints so they can be changed in place.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContractInfoWrapper(
    val id: Long = 0,
    val uid: Long = 0,
    val nick_name: String = "",
    val avatar: String = "",
    val create_time: Long = 0,
    val level: ContractLevelBean = ContractLevelBean(),
    var is_default: Int = 0,
    val contract_type: Int = 0,
    var is_hide: Int = 0,
    var is_level_hide: Int = 0,
    val type: Int = 0,
    val unlock: Long = 0,
): Parcelable
