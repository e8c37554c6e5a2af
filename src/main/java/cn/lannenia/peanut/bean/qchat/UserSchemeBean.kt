/*
 * Parcelable wrapper around a single visitor integer. writeToParcel writes it, the Parcel
 * constructor reads it back, and CREATOR builds instances or null-filled arrays from that.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable

data class UserSchemeBean(
    val visitor: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    /**
     * This one int is the whole parcel layout, so any new field must be written here and read in
     * the constructor in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(visitor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSchemeBean> {
        override fun createFromParcel(parcel: Parcel): UserSchemeBean {
            return UserSchemeBean(parcel)
        }

        override fun newArray(size: Int): Array<UserSchemeBean?> {
            return arrayOfNulls(size)
        }
    }
}
