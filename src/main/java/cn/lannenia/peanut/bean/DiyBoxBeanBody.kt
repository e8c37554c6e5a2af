/*
 * Pairs a list of items with a type string and copies both through a Parcel. The item count comes
 * first, then each item's body, then the type. The reader uses the count to rebuild the list
 * before it reads the string.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DiyBoxBeanBody(
    var items: List<PelbeTixItemBean>,
    var type: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        ArrayList<PelbeTixItemBean>().also {
            // Items are read with the parcelize-generated creator but written through each item's
            // writeToParcel, so the two must produce the same format.
            repeat(parcel.readInt()) { _ ->
                it.add(parcelableCreator<PelbeTixItemBean>().createFromParcel(parcel))
            }
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiyBoxBeanBody> {
        override fun createFromParcel(parcel: Parcel): DiyBoxBeanBody {
            return DiyBoxBeanBody(parcel)
        }

        override fun newArray(size: Int): Array<DiyBoxBeanBody?> {
            return arrayOfNulls(size)
        }
    }
}
