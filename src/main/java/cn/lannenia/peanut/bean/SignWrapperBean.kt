/*
 * Bundles an optional single SignBean with an optional list of them and parcels both by nesting
 * each SignBean's own writeToParcel output. Each nullable part is preceded by a 0 or 1 presence
 * int, and the list also by its size. Reader and writer must therefore keep the same order of
 * flag, size and elements.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class SignWrapperBean(val today: SignBean?, val days: List<SignBean>?) :
        Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else SignBean.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else arrayListOf<SignBean>().apply {
                repeat(parcel.readInt()) {
                    add(SignBean.CREATOR.createFromParcel(parcel))
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        today.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        days.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { bean ->
                    bean.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignWrapperBean> {
            override fun createFromParcel(parcel: Parcel): SignWrapperBean {
                return SignWrapperBean(parcel)
            }

            override fun newArray(size: Int): Array<SignWrapperBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
