/*
 * Holds a group heart-rate summary (two totals, two seat indexes, optional punishment text, an
 * opened value and a punish flag) and flattens it for an Android Parcel or for Java serialization.
 * writeToParcel and createFromParcel must visit the seven fields in the same order and with the
 * same types, because a Parcel stores no field names.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class GroupHeartRatesBean(val left_all: Long, val right_all: Long, val max_left_seat_index: Int, val max_right_seat_index: Int, var punishment:String?,var opened:Int,
                               var isPunish:Boolean = false) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeLong(left_all)
            it.writeLong(right_all)
            it.writeInt(max_left_seat_index)
            it.writeInt(max_right_seat_index)
            it.writeString(punishment)
            it.writeInt(opened)
            // The boolean is stored as an int, 1 for true and 0 for false; createFromParcel turns
            // any non-zero int back into true.
            it.writeInt(if (isPunish) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupHeartRatesBean> {
        override fun createFromParcel(parcel: Parcel): GroupHeartRatesBean {
            return GroupHeartRatesBean(parcel.readLong(),parcel.readLong(),parcel.readInt(),parcel.readInt(),parcel.readString(),parcel.readInt(),parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GroupHeartRatesBean?> {
            return arrayOfNulls(size)
        }
    }

}
