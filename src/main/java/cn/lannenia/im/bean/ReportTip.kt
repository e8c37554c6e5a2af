/*
 * A Parcelable tip that carries content text, a highlight string and an optional list of highlight
 * entries. writeToParcel and the parcel constructor must agree on field order, and the list is
 * framed by a presence flag followed by a count.
 */
package cn.lannenia.im.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.common.bean.HighLightBean

class ReportTip(
    var content: String? = "",
    var highlight: String? = "",
    var hl_texts: List<HighLightBean>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else ArrayList<HighLightBean>().apply {
            repeat(parcel.readInt()) {
                // The !! relies on every written element being non-null, which the element type of
                // hl_texts requires.
                add(parcel.readParcelable(ReportTip::class.java.classLoader)!!)
            }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(highlight)
        if (hl_texts == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hl_texts!!.size)
            hl_texts!!.forEach {
                parcel.writeParcelable(it, flags)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportTip> {
        override fun createFromParcel(parcel: Parcel): ReportTip {
            return ReportTip(parcel)
        }

        override fun newArray(size: Int): Array<ReportTip?> {
            return arrayOfNulls(size)
        }
    }
}
