/*
 * Carries a room's background music name and URL through an Android Parcel, writing and reading
 * both strings in the same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class RoomBgMusicBean(val music_name: String? = "", val music_url: String? = "") : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(music_name)
        dest.writeString(music_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomBgMusicBean> {
        override fun createFromParcel(parcel: Parcel): RoomBgMusicBean {
            // Reads in write order, name first and then URL; swapping either side would swap the
            // two fields.
            return RoomBgMusicBean(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RoomBgMusicBean?> {
            return arrayOfNulls(size)
        }
    }
}
