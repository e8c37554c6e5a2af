/*
 * Parcels an int show_sing_list and a nullable sing_title, in the same order on both sides: the
 * int first, then the string.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class SingShowBean(
        val show_sing_list: Int,
        val sing_title: String?) :
        Parcelable {
    /**
     * Swapping these reads without also swapping the writes in writeToParcel would misread the
     * stream.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(show_sing_list)
        parcel.writeString(sing_title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SingShowBean> {
            override fun createFromParcel(parcel: Parcel): SingShowBean {
                return SingShowBean(parcel)
            }

            override fun newArray(size: Int): Array<SingShowBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
