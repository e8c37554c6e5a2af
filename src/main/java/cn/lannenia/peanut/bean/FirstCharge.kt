/*
 * Carries the first-recharge gift pack data: an inner title, an outer title, a gift list and a
 * status, which can be passed between Android components inside a Parcel. writeToParcel and
 * Creator.createFromParcel must follow the same order. Each nullable field is preceded by an int
 * flag, 0 for null and 1 for present. The list writes its size before its elements, and status
 * always comes last.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 首充大礼包
 */
data class FirstCharge(val inner_title: Title?, val outer_title: Title?, val items: List<FirstChargeGift>?, val status: Int
) : Parcelable {


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FirstCharge> = Creator()

    }

    class Creator : Parcelable.Creator<FirstCharge> {

        override fun createFromParcel(parcel: Parcel): FirstCharge {
            // A flag of 0 restores null. Any other value means Title's own writeToParcel output
            // follows here.
            val innerTitle = if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel)
            val outerTitle = if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel)
            var items: ArrayList<FirstChargeGift>? = null
            if (parcel.readInt() != 0) {
                // element count followed by each gift
                val size = parcel.readInt()
                // A size of 0 yields an empty list rather than null, so "absent" and "empty"
                // survive the round trip as different values.
                items = ArrayList(size)
                var i = 0
                while (i != size) {
                    items.add(FirstChargeGift.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // Read last because writeToParcel writes status after the gift list; reading it
            // earlier would misalign every field.
            val status = parcel.readInt()
            return FirstCharge(innerTitle, outerTitle, items, status)
        }

        override fun newArray(size: Int): Array<FirstCharge?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (inner_title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inner_title.writeToParcel(parcel, flags)
        }
        if (outer_title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            outer_title.writeToParcel(parcel, flags)
        }
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, two gifts write 1, then 2, then each gift's three strings in turn.
            parcel.writeInt(items.size)
            for (gift in items) {
                gift.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(status)
    }

}
