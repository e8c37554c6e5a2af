/*
 * Pairs an optional room and an optional banner list with a type tag; @Parcelize generates the
 * Parcelable code.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoiceRoomListInfoBean(val ad_list: ArrayList<BannerBean>?,
                                 val room: VoiceRoomListBean?,
                                 val type: String = "") : Parcelable
