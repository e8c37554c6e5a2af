/*
 * Holds one entry's date, amount, continue_days, today flag, icon and checked code, and parcels
 * them. The fields are written in a fixed order that the Parcel constructor reads back in the same
 * order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import util.isStatusOne

data class SignBean(val date: Int,
                     val amount: Int,
                     val continue_days: Int,
                     val today: Boolean,
                     val icon: String?,
                     val checked: Int) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt()) {
    }

    /**
     * Hands the raw checked code to isStatusOne. checked itself stays an Int, so its exact value
     * is kept through parceling.
     */
    fun isChecked() = isStatusOne(checked)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(date)
        parcel.writeInt(amount)
        parcel.writeInt(continue_days)
        // today is sent as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (today) 1 else 0)
        parcel.writeString(icon)
        parcel.writeInt(checked)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignBean> {
            override fun createFromParcel(parcel: Parcel): SignBean {
                return SignBean(parcel)
            }

            override fun newArray(size: Int): Array<SignBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
