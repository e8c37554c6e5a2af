/*
 * Holds a named wealth level with a badge string and passes it between Android components as a
 * parcel, reading the fields back in the order they are written.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class Wealth(val name: String, val level: Int, val badge_with_bg: String) : Parcelable {
    /**
     * Both strings are asserted non-null, so a parcel that holds a null string at either position
     * throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(level)
        parcel.writeString(badge_with_bg)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Wealth> {
        override fun createFromParcel(parcel: Parcel): Wealth {
            return Wealth(parcel)
        }

        override fun newArray(size: Int): Array<Wealth?> {
            return arrayOfNulls(size)
        }
    }
}
