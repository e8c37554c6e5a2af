/*
 * Holds one tag entry with nullable fields and a mutable selection flag, and sends it through an
 * Android Parcel. writeToParcel and Creator.createFromParcel must keep the same field order,
 * because a Parcel stores values without names.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable

class AccompanyTagVoListBean(
        val first_tab: String? = "",
        val id: Int? = 0,
        val order: Int? = 0,
        val personality: String? = "",
        val sex: Int? = -1,
        val tag_name: String? = "",
        var select: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(first_tab)
        // Each nullable Int is written as a presence flag followed by the value. For example, id =
        // 5 writes 1 then 5, while a null id writes only 0, so null is restored on reading.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(order)
        }
        out.writeString(personality)
        if (sex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sex)
        }
        out.writeString(tag_name)
        out.writeInt(if (select) 1 else 0)
    }

    class Creator : Parcelable.Creator<AccompanyTagVoListBean> {
        override fun createFromParcel(parcel: Parcel): AccompanyTagVoListBean {
            // Reads in the write order. In each nullable Int slot, the first readInt is the flag,
            // and the second readInt runs only when that flag is nonzero.
            return AccompanyTagVoListBean(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AccompanyTagVoListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccompanyTagVoListBean> = Creator()
    }
}
