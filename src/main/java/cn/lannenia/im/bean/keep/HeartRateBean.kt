/*
 * Carries an optional list of optional HeartRate entries, an optional string list and an optional
 * status, and writes them to a Parcel in a fixed order that createFromParcel reads back. The
 * heart-rate list and the status use explicit 0/1 flags, while hrl relies on the Parcel
 * string-list methods, which record null themselves. Non-null entries go through HeartRate's own
 * write and create methods, so those layouts must stay in step.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class HeartRateBean(var heart_rate_list: MutableList<HeartRate?>? = mutableListOf(), var hrl:List<String>? = null,var status:Int? = 0):Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // each nullable value is preceded by a 0/1 presence flag
        val list = this.heart_rate_list
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes first so the reader knows how many flag-plus-entry pairs follow; for
            // example, [HeartRate("72"), null] writes 1, 2, 1, "72", 0.
            dest.writeInt(list.size)
            for (rate in list) {
                if (rate == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    rate.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeStringList(hrl)
        val status = this.status
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }

    }

    companion object CREATOR : Parcelable.Creator<HeartRateBean> {
        override fun createFromParcel(parcel: Parcel): HeartRateBean {
            val list: ArrayList<HeartRate?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<HeartRate?>(size)
                repeat(size) {
                    items.add(if (parcel.readInt() == 0) null else HeartRate.createFromParcel(parcel))
                }
                items
            }
            // Kotlin evaluates these arguments left to right, so the reads happen in the same
            // order the fields were written.
            return HeartRateBean(
                list,
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<HeartRateBean?> {
            return arrayOfNulls(size)
        }
    }
}
