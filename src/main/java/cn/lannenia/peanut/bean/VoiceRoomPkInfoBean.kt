/*
 * Makes a PK room entry parcelable: writeToParcel writes its five fields, and the CREATOR
 * companion reads them back by position into the constructor, so both sides must keep the same
 * field order and types.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 语聊房pk
 */
data class VoiceRoomPkInfoBean(
    val cover : String? = "",
    val flag: String? = "",
    val heat: Double,           // 人气
    val id: Long = 0,
    val name : String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(flag)
        parcel.writeDouble(heat)
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceRoomPkInfoBean> {
        override fun createFromParcel(parcel: Parcel): VoiceRoomPkInfoBean {
            return VoiceRoomPkInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VoiceRoomPkInfoBean?> {
            // Gives size null slots, which the caller fills.
            return arrayOfNulls(size)
        }
    }
}
