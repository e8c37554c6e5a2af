/*
 * Holds a player's mike_index, uid, name and avatar and writes them to a Parcel. CREATOR rebuilds
 * the object by reading the fields back in the same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class PlayersBean(var mike_index: Int, var uid: Long, var name: String = "", var avatar: String = "") : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(mike_index)
        out.writeLong(uid)
        out.writeString(name)
        out.writeString(avatar)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PlayersBean> {
        override fun createFromParcel(parcel: Parcel): PlayersBean {
            // Reads must follow the write order: int, long, string, string. A null string read
            // fails at the `!!`.
            return PlayersBean(parcel.readInt(), parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PlayersBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayersBean> = Creator()
    }
}
