package cn.lannenia.peanut.bean.qchat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 首页banner item
 *
 */

@Parcelize
data class Item(val image: String, val scheme_url: String) : Parcelable
