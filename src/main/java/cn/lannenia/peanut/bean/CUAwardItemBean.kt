/*
 * Carries an icon and a name, both nullable strings defaulting to empty, across Android process or
 * intent boundaries through Parcelable. writeToParcel writes icon and then name, and the private
 * parcel constructor reads them back in that order. The two methods must therefore change
 * together.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class CUAwardItemBean(
    val icon: String? = "",
    val name: String? = "") : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CUAwardItemBean> = object : Parcelable.Creator<CUAwardItemBean> {
            override fun createFromParcel(source: Parcel): CUAwardItemBean = CUAwardItemBean(source)
            override fun newArray(size: Int): Array<CUAwardItemBean?> = arrayOfNulls(size)
        }
    }
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
            parcel.readString(),    // icon: String? = ""
            parcel.readString()    // name: String? = ""
    )
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(icon)
            writeString(name)
        }
    }
}
