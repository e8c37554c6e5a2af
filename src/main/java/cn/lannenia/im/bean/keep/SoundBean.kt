/*
 * Describes one sound entry with optional icon, key and thumbnail strings and a required value
 * string, written to a Parcel as four strings in declaration order.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

data class SoundBean(val icon:String?, val key:String?,val thumb_icon:String?,val value:String):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(icon)
            writeString(key)
            writeString(thumb_icon)
            writeString(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<SoundBean> {
        override fun createFromParcel(parcel: Parcel): SoundBean {
            // The !! on the fourth read throws NullPointerException if that slot holds null, which
            // keeps value non-null.
            return SoundBean(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SoundBean?> {
            return arrayOfNulls(size)
        }
    }


}
