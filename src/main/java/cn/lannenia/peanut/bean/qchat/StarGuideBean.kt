/*
 * Parcelable holder for a title and an optional list of GuideItem, rebuilt by CREATOR through the
 * Parcel constructor. writeToParcel emits a null flag, then the list size and each item, and then
 * the title. The constructor must read these back in exactly that order. For example, two items
 * give 1, 2, item, item, title, and a null list gives 0, title.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class StarGuideBean(
    val items: List<GuideItem>?,
    val title: String
) : Parcelable {
    // Items are stored as a presence flag, then the size and each item
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<GuideItem>().createFromParcel(parcel) },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        // The title comes after the list, so the constructor reads it only once every item has
        // been consumed; readString()!! throws if that slot held null.
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StarGuideBean> {
        override fun createFromParcel(parcel: Parcel): StarGuideBean {
            return StarGuideBean(parcel)
        }

        override fun newArray(size: Int): Array<StarGuideBean?> {
            return arrayOfNulls(size)
        }
    }


}
