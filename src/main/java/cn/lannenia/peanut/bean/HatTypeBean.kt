/*
 * Pairs heart with two non-null strings and parcels them as a long followed by two strings, which
 * CREATOR reads back in the same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class HatTypeBean(
    val heart: Long,
    val female_hat_svag: String,
    val male_hat_svag: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HatTypeBean> {
        override fun createFromParcel(parcel: Parcel): HatTypeBean {
            return HatTypeBean(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HatTypeBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(heart)
            writeString(female_hat_svag)
            writeString(male_hat_svag)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
