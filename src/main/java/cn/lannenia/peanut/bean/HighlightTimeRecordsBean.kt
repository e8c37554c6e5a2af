/*
 * Carries one timed record with an optional type, message and time plus two display fields, and
 * writes it to and rebuilds it from an Android Parcel field by field in one fixed order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class HighlightTimeRecordsBean(
    val type: String? = "",
    var message: String? = "",
    val time: Long? = 0L,
    var itemType: Int = 0,
    var itemTitleStr: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HighlightTimeRecordsBean> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; a time flag of 0 yields
         * null and reads no long, so a record written with time = null comes back with time =
         * null.
         */
        override fun createFromParcel(parcel: Parcel): HighlightTimeRecordsBean {
            return HighlightTimeRecordsBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls, which callers fill.
         */
        override fun newArray(size: Int): Array<HighlightTimeRecordsBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(message)
        // A presence flag precedes the optional time value
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(time)
        }
        parcel.writeInt(itemType)
        parcel.writeString(itemTitleStr)
    }

    override fun describeContents(): Int {
        return 0
    }
}
