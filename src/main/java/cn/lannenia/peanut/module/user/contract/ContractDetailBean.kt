/*
 * A parcelable contract record whose nullable fields default to zero, empty or null, so an
 * instance exists even when values are absent. The two users, the level and the task list are
 * nested beans, and oath is its only mutable field.
 */
package cn.lannenia.peanut.module.user.contract

import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.bean.ContractLevelBean
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ContractDetailBean(
        val contract_type: Int? = 0,
        val create_time: Long? = 0,
        val id: Long? = 0,
        val is_default: Int? = 0,
        val is_hide: Int? = 0, // 是否双方隐藏关系
        val is_level_hide: Int? = 0,
        var oath: String? = "",
        val level: ContractLevelBean? = null,
        val left_user: ContractUserBean? = null,
        val right_user: ContractUserBean? = null,
        val tasks: ArrayList<ContractTaskBean>? = null
): Parcelable
