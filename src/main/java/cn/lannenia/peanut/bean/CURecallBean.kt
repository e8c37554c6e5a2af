/*
 * Pairs an optional user with an optional award and parcels both, with each nested object's own
 * format inside this one. Each field is written as an int presence flag, followed by the object's
 * fields only when it is present. The parcel constructor reads in the same flag-then-body order,
 * user first.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class CURecallBean(
    val user: CUserBean? = null, val award: CUAwardBean? = null) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CURecallBean> = object : Parcelable.Creator<CURecallBean> {
            override fun createFromParcel(source: Parcel): CURecallBean = CURecallBean(source)
            override fun newArray(size: Int): Array<CURecallBean?> = arrayOfNulls(size)
        }
    }

    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else CUserBean.CREATOR.createFromParcel(parcel), // user: CUserBean? = null
            if (parcel.readInt() == 0) null else CUAwardBean.CREATOR.createFromParcel(parcel)   // award: CUAwardBean? = null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // A null user writes only 0 and no body, so the reader skips the nested read when it
            // sees 0. Without the flag, every later read would shift, including the award flag.
            if (user == null) {
                writeInt(0)
            } else {
                writeInt(1)
                user.writeToParcel(this, flags)
            }
            if (award == null) {
                writeInt(0)
            } else {
                writeInt(1)
                award.writeToParcel(this, flags)
            }
        }
    }
}
