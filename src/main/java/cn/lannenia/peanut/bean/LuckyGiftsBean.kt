/*
 * Holds one gift's id, name, icon, count and price, and lets Android pass it between components as
 * a Parcel that is written and read back field by field.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class LuckyGiftsBean(val id: Long, val name: String, var icon: String, val number: Int, val price: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeInt(number)
        dest.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuckyGiftsBean> {
        override fun createFromParcel(parcel: Parcel): LuckyGiftsBean {
            // Reads must follow the write order exactly, and a null string in the parcel makes the
            // !! throw.
            return LuckyGiftsBean(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LuckyGiftsBean?> {
            return arrayOfNulls(size)
        }
    }
}
