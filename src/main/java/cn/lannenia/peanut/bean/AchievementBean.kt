/*
 * Carries one achievement's background URL, id and name through a Parcel as string, long, string.
 * createFromParcel reads them back in that order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class AchievementBean(val bg_url: String, val id: Long, val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bg_url)
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AchievementBean> {
        override fun createFromParcel(parcel: Parcel): AchievementBean {
            // The !! makes a null string in the parcel throw a NullPointerException rather than
            // produce a bean with missing fields.
            return AchievementBean(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AchievementBean?> {
            return arrayOfNulls(size)
        }

    }
}
