/*
 * Mutable Parcelable group of ListBean entries under a category id and title; list may be null,
 * and isSelect starts as true.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class QChatChannelListBean(
    var category_id: Long = 0L,
    var title: String = "",
    var list: List<ListBean>? = null,
    var isSelect: Boolean = true
) : Parcelable
