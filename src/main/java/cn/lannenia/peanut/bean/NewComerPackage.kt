/*
 * Holds a voice room id and text content, and can be written to and read back from an Android
 * Parcel.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class NewComerPackage(
    val voice_room_id: Long,
    val content: String
) : Parcelable {

    /**
     * Writes the id before the content, so createFromParcel must read them in this same order.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(voice_room_id)
        out.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewComerPackage> {
        override fun createFromParcel(parcel: Parcel): NewComerPackage {
            // The !! throws if the parcel returned a null string for content.
            return NewComerPackage(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NewComerPackage?> {
            return arrayOfNulls(size)
        }
    }
}
