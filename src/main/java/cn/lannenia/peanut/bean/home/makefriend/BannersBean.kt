/*
 * Holds one banner entry, filled from JSON by Gson through each property's serialized name, and
 * passes it between Android components as a Parcelable whose parcel constructor reads the four
 * values in writeToParcel's order.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BannersBean(
    @SerializedName("action_type") val actionType: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("scheme_url") val schemeUrl: String?,
    @SerializedName("voice_room_ids") val lantaRenIdList: MutableList<String>?
) : Parcelable {
    /**
     * If the id list was written as null by writeStringList, createStringArrayList returns null,
     * so a missing list stays null after the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionType)
        parcel.writeString(imageUrl)
        parcel.writeString(schemeUrl)
        parcel.writeStringList(lantaRenIdList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannersBean> {
        override fun createFromParcel(parcel: Parcel): BannersBean {
            return BannersBean(parcel)
        }

        override fun newArray(size: Int): Array<BannersBean?> {
            return arrayOfNulls(size)
        }
    }
}
