/*
 * Parcels a title and an optional list of CUAwardItemBean, writing the title, a presence flag,
 * then the size and each item; the parcel constructor reads them back in that same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class CUAwardBean(
    val title: String? = "",
    val items: ArrayList<CUAwardItemBean>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<CUAwardItemBean>(size).apply {
                repeat(size) { add(CUAwardItemBean.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // With two items, the parcel holds the title, 1, 2, then both items in list order.
        items?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CUAwardBean> {
        override fun createFromParcel(parcel: Parcel): CUAwardBean = CUAwardBean(parcel)
        override fun newArray(size: Int): Array<CUAwardBean?> = arrayOfNulls(size)
    }
}
