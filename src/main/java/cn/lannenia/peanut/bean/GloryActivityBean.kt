/*
 * Parcelable model for a glory activity entry. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and CREATOR hands unparceling to that constructor.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class GloryActivityBean(
        val bg: String? = "",
        val date: Long? = 0,
        val rank: Int? = 0,
        val rank_name: String? = "",
        val title: String? = ""
) : Parcelable {
    /**
     * Date and rank are each preceded by an Int flag. A 0 flag means null, and nothing more is
     * read for that field; a 1 flag is followed by a Long for date or an Int for rank.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString(),
            parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(bg)
        if (date == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(date)
        }

        if (rank == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(rank)
        }

        writeString(rank_name)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GloryActivityBean> = object : Parcelable.Creator<GloryActivityBean> {
            override fun createFromParcel(parcel: Parcel): GloryActivityBean = GloryActivityBean(parcel)
            override fun newArray(size: Int): Array<GloryActivityBean?> = arrayOfNulls(size)
        }
    }
}
