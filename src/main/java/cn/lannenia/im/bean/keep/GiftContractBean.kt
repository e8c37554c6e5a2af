/*
 * Carries a map from Long keys to strings and copies it through an Android Parcel. The writer puts
 * 0 for a null map, or 1, then the entry count, then each key followed by its value. Creator reads
 * that same sequence back into a HashMap sized by the count, so a null map comes back null and an
 * empty map comes back empty.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GiftContractBean(
        val receive_gift_ani_map: HashMap<Long, String>?
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (receive_gift_ani_map == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(receive_gift_ani_map.size)
                // Entries go out in the map's iteration order, and the reader relies only on the
                // count, so the order carries no meaning.
                receive_gift_ani_map.forEach {
                    writeLong(it.key)
                    writeString(it.value)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<GiftContractBean> {
        override fun createFromParcel(parcel: Parcel): GiftContractBean {
            // values are stored as read, a null string included
            val map: HashMap<Long, String?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                // With a count of 0 no entries are read, and the result is an empty map rather
                // than null.
                HashMap<Long, String?>(count).also {
                    repeat(count) { _ ->
                        it[parcel.readLong()] = parcel.readString()
                    }
                }
            }
            // The map is built with nullable values, so this cast is unchecked and does not remove
            // a null value.
            @Suppress("UNCHECKED_CAST")
            return GiftContractBean(
                    map as HashMap<Long, String>?
            )
        }

        override fun newArray(size: Int): Array<GiftContractBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
