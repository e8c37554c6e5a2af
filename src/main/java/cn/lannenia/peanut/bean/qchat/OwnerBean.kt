/*
 * Immutable Parcelable owner profile that can be put in Android bundles; every field except
 * im_account has a default, so callers must always pass im_account, even as null.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcelable
import cn.lannenia.peanut.bean.ImAccountBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class OwnerBean(
    val avatar: String = "",
    val content: String = "",
    val im_account: ImAccountBean?,
    val nick_name: String = "",
    val sex: Int = 0,
    val status: String = "",
    val uid: Long = 0L,
) : Parcelable
