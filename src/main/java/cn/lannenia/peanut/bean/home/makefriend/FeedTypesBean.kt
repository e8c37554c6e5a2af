/*
 * Carries a feed type's cid, name and value strings through a Parcel, with the parcel constructor
 * reading the three strings in the same order that writeToParcel writes them and CREATOR handing
 * unparcelling to that constructor.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable

data class FeedTypesBean(
    var cid: String?,
    var name: String?,
    var value: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cid)
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedTypesBean> {
        override fun createFromParcel(parcel: Parcel): FeedTypesBean {
            return FeedTypesBean(parcel)
        }

        override fun newArray(size: Int): Array<FeedTypesBean?> {
            return arrayOfNulls(size)
        }
    }
}
