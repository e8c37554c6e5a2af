/*
 * Wraps one optional heart-rate string so it can pass through a Parcel or Java serialization; the
 * single string is written and read back alone, so a null value comes back as null.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class HeartRate(var heart_rate: String?): Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(heart_rate)
        }
    }

    companion object CREATOR : Parcelable.Creator<HeartRate> {
        override fun createFromParcel(parcel: Parcel): HeartRate {
            return HeartRate(parcel.readString())
        }

        override fun newArray(size: Int): Array<HeartRate?> {
            return arrayOfNulls(size)
        }
    }
}
