/*
 * A user medal made of icon, animation, name and hang strings, passed between Android components
 * as a Parcelable.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 用户勋章
 */
data class UserMedalsBean(val icon:String? = "", val ani:String? = "", val medal_name:String? = "", val hang:String? = null): Parcelable {

    /**
     * All four strings are written in declaration order, and each may be null, so the creator
     * reads them back without null checks.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(ani)
        parcel.writeString(medal_name)
        parcel.writeString(hang)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserMedalsBean> {
        override fun createFromParcel(parcel: Parcel): UserMedalsBean {
            // Reads by position, so these four readString calls must stay in the same order as the
            // writes.
            return UserMedalsBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserMedalsBean?> {
            return arrayOfNulls(size)
        }
    }
}
