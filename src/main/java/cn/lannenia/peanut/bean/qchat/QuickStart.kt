/*
 * Holds a title and a possibly absent list of Item entries, and writes them to an Android Parcel
 * by hand. Creator rebuilds the object by reading fields in exactly the order writeToParcel writes
 * them, and CREATOR exposes it to the framework.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * @function 快速创建
 */
data class QuickStart(
    val items: List<Item>?,
    val title: String
) : Parcelable {

    // Layout: presence flag, item count, items, then the title
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val items = items
        // A null list writes only flag 0, while an empty list writes 1 then count 0, so both cases
        // survive a round trip.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QuickStart> {
        override fun createFromParcel(parcel: Parcel): QuickStart {
            val items: ArrayList<Item>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                // The count comes before the items. For example, size 2 reads two Item records,
                // and the title comes next.
                val size = parcel.readInt()
                items = ArrayList(size)
                repeat(size) {
                    items.add(parcelableCreator<Item>().createFromParcel(parcel))
                }
            }
            // title is always written non-null, so the !! holds for parcels that writeToParcel
            // produced.
            return QuickStart(items, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QuickStart?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickStart> = Creator()
    }

}
