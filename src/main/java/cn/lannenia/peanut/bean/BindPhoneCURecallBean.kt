/*
 * Wraps an optional CURecallBean so it can travel in a Parcel, writing an int presence flag ahead
 * of the nested bean's own fields.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class BindPhoneCURecallBean(
    val cu_recall: CURecallBean? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it != 0) CURecallBean.CREATOR.createFromParcel(parcel) else null
        })

    override fun writeToParcel(out: Parcel, flags: Int) {
        cu_recall?.let {
            out.writeInt(1)
            cu_recall.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BindPhoneCURecallBean> {
        override fun createFromParcel(parcel: Parcel): BindPhoneCURecallBean = BindPhoneCURecallBean(parcel)
        override fun newArray(size: Int): Array<BindPhoneCURecallBean?> = arrayOfNulls(size)
    }
}
