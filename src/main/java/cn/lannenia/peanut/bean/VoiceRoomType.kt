/*
 * A room category (name, value, cid, optional background image) with an int select flag, parceled
 * by hand. isSelected and setSelected expose the flag as a Boolean, while the parcel stores the
 * raw int.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 房间类型
 */
data class VoiceRoomType(
    val name: String,
    val value: String,
    val cid: Long,
    private var select: Int,
    val bg_img: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only 1 counts as selected; 0 or any other value, whether parsed or read from a parcel, reads
     * as false.
     */
    fun isSelected(): Boolean {
        return select == 1
    }

    fun setSelected(select: Boolean) {
        this.select = if (select) {
            1
        } else {
            0
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeLong(cid)
        // The raw int is written, so a value other than 0 or 1 survives the parcel unchanged.
        parcel.writeInt(select)
        parcel.writeString(bg_img)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoiceRoomType> {
            override fun createFromParcel(parcel: Parcel): VoiceRoomType {
                // A null name or value from the parcel becomes an empty string, because those
                // properties are non-null; bg_img may stay null.
                return VoiceRoomType(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VoiceRoomType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
