/*
 * Expandable group header for a multi-type list adapter, holding a category id and a title, and
 * also Parcelable. It reports item type 1 and level 1 for every instance. Parceling writes
 * category_id and then title, and the Parcel constructor reads them in that order. Only those two
 * fields are written, so the ListBean children held by the expandable base are not carried through
 * a Parcel.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class TitleBean : AbstractExpandableItem<ListBean>, Parcelable, MultiItemEntity {

    val category_id: Long
    val title: String?

    constructor(category_id: Long = 0,title: String?) {
        this.category_id = category_id
        this.title = title
    }

    constructor(parcel: Parcel) {
        category_id = parcel.readLong()
        title = parcel.readString()
    }

    override fun getItemType(): Int {
        return 1
    }

    override fun getLevel(): Int {
        return 1
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(category_id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleBean> {
        override fun createFromParcel(parcel: Parcel): TitleBean {
            return TitleBean(parcel)
        }

        override fun newArray(size: Int): Array<TitleBean?> {
            return arrayOfNulls(size)
        }
    }
}
