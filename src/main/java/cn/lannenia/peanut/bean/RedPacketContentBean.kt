/*
 * Holds one content entry of a red packet: amount, avatar, nickname, is_max flag, time and uid. It
 * parcels these as a flat run of primitives and strings with no header, so RedPacketDetailBean can
 * write and read entries inline inside its own parcel.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

class RedPacketContentBean(val amount: Int, val avatar: String, val is_max: Int, val nick_name: String, val time: Long, val uid: Long) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketContentBean?> =
            object : Parcelable.Creator<RedPacketContentBean?> {
                override fun createFromParcel(parcel: Parcel): RedPacketContentBean? {
                    // Fields are read in exactly the order writeToParcel writes them: int, string,
                    // int, string, long, long.
                    return RedPacketContentBean(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readLong(), parcel.readLong())
                }

                override fun newArray(size: Int): Array<RedPacketContentBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this order in step with createFromParcel, because a parcel stores no field names and
     * any change shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(amount)
        out.writeString(avatar)
        out.writeInt(is_max)
        out.writeString(nick_name)
        out.writeLong(time)
        out.writeLong(uid)
    }
}
