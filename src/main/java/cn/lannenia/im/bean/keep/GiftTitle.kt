/*
 * Holds a string, an int and a long and writes them to a Parcel in that order. Creator reads them
 * back in the same order.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

data class GiftTitle(
        val t: String,
        val i: Int,
        val tet: Long) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(t)
            writeInt(i)
            writeLong(tet)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GiftTitle> {
        override fun createFromParcel(parcel: Parcel): GiftTitle {
            // readString()!! throws if the parcel holds a null string there, because t is
            // non-null.
            return GiftTitle(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GiftTitle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
