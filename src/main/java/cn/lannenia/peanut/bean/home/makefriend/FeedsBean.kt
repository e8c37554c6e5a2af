/*
 * One feed entry: an optional card, an optional room, and two type strings.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code.
 */
@Parcelize
data class FeedsBean(var card: CardBean?,
                     var room: RoomBean?,
                     var type: String,
                     var content_model: String) : Parcelable
