/*
 * Holds a user's avatar, birthday, nick_name and sex as nullable strings, parcelled as four
 * strings in declaration order. The private parcel constructor reads the four back in that order.
 * CURecallBean writes and reads this format nested inside its own parcel.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class CUserBean(
    val avatar: String? = "",
    val birthday: String? = "",
    val nick_name: String? = "",
    val sex: String? = "") : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CUserBean> = object : Parcelable.Creator<CUserBean> {
            override fun createFromParcel(source: Parcel): CUserBean = CUserBean(source)
            override fun newArray(size: Int): Array<CUserBean?> = arrayOfNulls(size)
        }
    }

    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
            parcel.readString(),    // avatar: String? = ""
            parcel.readString(),    // birthday: String? = ""
            parcel.readString(),    // nick_name: String? = ""
            parcel.readString()    // sex: String? = ""
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the constructor's reads. All four fields are strings, so
     * swapping two lines would silently swap their values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(avatar)
            writeString(birthday)
            writeString(nick_name)
            writeString(sex)
        }
    }
}
