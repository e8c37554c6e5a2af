/*
 * Parcels a single nullable title string. Here the companion object itself implements
 * Parcelable.Creator and is named CREATOR. Kotlin stores a named companion in a static field of
 * that name, so no JvmField is needed.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class ChannelActives(val title: String?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ChannelActives> {

        override fun createFromParcel(source: Parcel): ChannelActives = ChannelActives(source)

        override fun newArray(size: Int): Array<ChannelActives?> = arrayOfNulls(size)
    }

    private constructor(source: Parcel) : this(
            source.readString()// title: String?
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
        }
    }
}
