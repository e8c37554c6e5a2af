/*
 * Sends a single gift's desc, icon and name through a Parcel as three strings, written and read
 * back in that fixed order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 首充大礼包-礼物
 */
data class FirstChargeGift(val desc: String, val icon: String, val name: String
) : Parcelable {


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FirstChargeGift> = Creator()

    }

    class Creator : Parcelable.Creator<FirstChargeGift> {

        override fun createFromParcel(parcel: Parcel): FirstChargeGift {
            return FirstChargeGift(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FirstChargeGift?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(icon)
        parcel.writeString(name)
    }
}
