/*
 * Holds a badge's background, desc, icon and title, all nullable with no defaults, and parcels
 * them as four strings. writeToParcel and the private parcel constructor must keep the same field
 * order. A Parcel carries no field names, so a mismatch would swap values without any error.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * @intro:个人徽标
 */
data class CertificationTag(
        val background: String?,
        val desc: String?,
        val icon: String?,
        val title: String?) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CertificationTag> = object : Parcelable.Creator<CertificationTag> {
            override fun createFromParcel(source: Parcel): CertificationTag = CertificationTag(source)
            override fun newArray(size: Int): Array<CertificationTag?> = arrayOfNulls(size)
        }
    }

    /**
     * readString can return null, which the nullable fields accept, so no null check is needed on
     * read.
     */
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
            parcel.readString(),    // background: String?
            parcel.readString(),    // desc: String?
            parcel.readString(),    // icon: String?
            parcel.readString()    // title: String?
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(background)
            writeString(desc)
            writeString(icon)
            writeString(title)
        }
    }
}
