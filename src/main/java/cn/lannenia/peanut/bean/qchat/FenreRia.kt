/*
 * Makes a category id and an optional list of channel ids Parcelable. writeToParcel writes the id,
 * a presence flag, then a count and each id; createFromParcel reads them back in that order, so
 * both must change together.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class FenreRia(val category_id: Long, val channel_ids: List<Long>?) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(category_id)
        // Flag 0 marks null, so null and empty lists stay distinct.
        if (channel_ids == null) {
           out.writeInt(0)
        }else {
            out.writeInt(1)
            out.writeInt(channel_ids.size)
            for(number in channel_ids) {
                out.writeLong(number)
            }
        }
    }
    companion object CREATOR : Parcelable.Creator<FenreRia> {
        override fun createFromParcel(parcel: Parcel): FenreRia {
            val category_id = parcel.readLong()
            var channel_ids: ArrayList<Long>? = null
            val mean = parcel.readInt()
            if (mean == 0) {
                channel_ids =null
            } else {
                val size = parcel.readInt()
                channel_ids = ArrayList(size)
                // For size 0 the range 0..-1 is empty, leaving an empty list.
                for(i in 0..size-1) {
                    channel_ids.add(parcel.readLong())
                }
            }
            return FenreRia(
                category_id,
                channel_ids
            )
        }

        override fun newArray(size: Int): Array<FenreRia?> = arrayOfNulls(size)
    }
}
