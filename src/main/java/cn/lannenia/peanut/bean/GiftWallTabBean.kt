/*
 * Carries one gift-wall tab across Android Parcels. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Nullable list and Int fields are framed by an Int presence flag (0 for null, 1 for present)
 * ahead of the value, so a change to either side must be mirrored on the other.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class GiftWallTabBean(
        val id: Int = 0,
        val icon: String? = "",
        val gifts: ArrayList<Int>? = null,
        val reward_icon: String? = null,
        val reward_name: String? = null,
        val reward_num: Int? = 0,
        var status: Int? = null,
        var showContent: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt().let {
                // A zero flag yields null without reading a count; otherwise the next Int is the
                // element count, so the sequence 1, 2, 5, 9 rebuilds [5, 9].
                if (it == 0) null else ArrayList<Int>().apply<ArrayList<Int>> {
                    for (i in 0 until parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString()

    )

    override fun describeContents() = 0

    /**
     * The string fields go through writeString, which carries null directly, so only the list and
     * Int fields need the explicit presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeString(icon)
        if (gifts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(gifts.size)
            for (i in gifts) {
                writeInt(i)
            }
        }
        writeString(reward_icon)
        writeString(reward_name)
        if (reward_num == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(reward_num)
        }
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(status!!)
        }
        writeString(showContent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftWallTabBean> = object : Parcelable.Creator<GiftWallTabBean> {
            override fun createFromParcel(parcel: Parcel): GiftWallTabBean = GiftWallTabBean(parcel)
            override fun newArray(size: Int): Array<GiftWallTabBean?> = arrayOfNulls(size)
        }
    }
}
