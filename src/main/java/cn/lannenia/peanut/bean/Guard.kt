/*
 * Holds six nullable strings or string lists plus uid, count and btn_cid, and flattens them to a
 * Parcel in a fixed order. createFromParcel reads them back field by field in that same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class Guard(
    val avatar: String?,
    val avatar_dress: String?,
    val avatar_list: List<String>?,
    val btn_text: String?,
    val btn_url: String?,
    val text: String?,
    val uid: Long,
    val count: Int,
    val btn_cid: Long = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Guard> {
        override fun createFromParcel(parcel: Parcel): Guard {
            // Parcel stores no field names, so this order must match writeToParcel exactly. The
            // strings and the list may come back null, while the three numbers are always read as
            // plain values.
            return Guard(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<Guard?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(avatar)
            writeString(avatar_dress)
            writeStringList(avatar_list)
            writeString(btn_text)
            writeString(btn_url)
            writeString(text)
            writeLong(uid)
            writeInt(count)
            // btn_cid is always written, so a Guard built with the default 0 reads back as 0.
            writeLong(btn_cid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
