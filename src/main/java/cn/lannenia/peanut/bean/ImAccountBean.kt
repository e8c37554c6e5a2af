/*
 * Holds a nullable, mutable accid and token, and writes them to and rebuilds them from an Android
 * Parcel.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

class ImAccountBean(var accid: String? = null, var token: String? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ImAccountBean> {
        override fun createFromParcel(parcel: Parcel): ImAccountBean {
            // Reads accid first and then token, matching the order writeToParcel uses; swapping
            // either side would exchange the two values.
            return ImAccountBean(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ImAccountBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accid)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }
}
