/*
 * Carries a possibly absent list of RoomBean entries plus an optional title and scheme_url, and
 * writes them to an Android Parcel by hand. Each room is written by RoomBean's own writeToParcel
 * and read back through RoomBean.CREATOR. Creator mirrors the write order exactly.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.peanut.bean.home.makefriend.RoomBean

/**
 * @function 推荐房间
 */

data class RecommendRoom(
    val items: List<RoomBean>?,
    val title: String?,
    val scheme_url: String?
) : Parcelable {

    // Layout: presence flag, item count, items, then title and scheme_url
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val items = items
        // A null list writes flag 0 with no count. An empty list writes 1 and 0, so null and empty
        // stay distinct.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (bean in items) {
                bean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
        parcel.writeString(scheme_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RecommendRoom> {
        override fun createFromParcel(parcel: Parcel): RecommendRoom {
            val items: ArrayList<RoomBean>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                val size = parcel.readInt()
                items = ArrayList(size)
                repeat(size) {
                    // Each RoomBean must consume exactly what its writer wrote, or title and
                    // scheme_url would be read from the wrong position.
                    items.add(RoomBean.CREATOR.createFromParcel(parcel))
                }
            }
            // title is read before scheme_url, matching the write order. Either one may come back
            // null.
            return RecommendRoom(items, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RecommendRoom?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendRoom> = Creator()
    }

}
