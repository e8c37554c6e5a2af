/*
 * Holds a video card's media metadata and passes it through a Parcel; every field defaults to an
 * empty string or zero. writeToParcel writes the nine fields in declaration order, and this
 * constructor, reached through CREATOR, reads them back in that order.
 */
package cn.lannenia.peanut.bean.my

import android.os.Parcel
import android.os.Parcelable

class VideoCardBean(
    var cover: String = "",
    var duration: String = "",
    var height: Long = 0,
    var md5: String = "",
    var size: Long = 0,
    var text: String = "",
    var url: String = "",
    var verify_status: String = "",
    var width: Long = 0
) : Parcelable {
    /**
     * Each string is forced non-null with !!, so a parcel holding a null string throws here. This
     * class's own non-null properties never write null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(duration)
        parcel.writeLong(height)
        parcel.writeString(md5)
        parcel.writeLong(size)
        parcel.writeString(text)
        parcel.writeString(url)
        parcel.writeString(verify_status)
        parcel.writeLong(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoCardBean> {
        override fun createFromParcel(parcel: Parcel): VideoCardBean {
            return VideoCardBean(parcel)
        }

        override fun newArray(size: Int): Array<VideoCardBean?> {
            return arrayOfNulls(size)
        }
    }
}
