/*
 * Holds a charm's name, level and badge_with_bg, parcelled as string, int, string in declaration
 * order. The companion object doubles as CREATOR.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class Charm(
        val name: String,
        val level: Int,
        val badge_with_bg: String) : Parcelable {

    /**
     * name and badge_with_bg are non-null types. A parcel carrying a null string for either makes
     * the !! throw a NullPointerException during unparcelling.
     */
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,    // name: String
            parcel.readInt(),    // level: Int
            parcel.readString()!!    // badge_with_bg: String
    )

    companion object CREATOR : Parcelable.Creator<Charm> {

        override fun createFromParcel(source: Parcel): Charm = Charm(source)

        override fun newArray(size: Int): Array<Charm?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(name)
            writeInt(level)
            writeString(badge_with_bg)
        }
    }
}
