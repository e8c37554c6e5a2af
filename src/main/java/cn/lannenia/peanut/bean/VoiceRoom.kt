/*
 * A room's id, type, icon and name, parceled through the code Parcelize generates.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoiceRoom(
    val room_id: Long,
    val room_type: String,
    val room_icon: String,
    val room_name: String
) : Parcelable
