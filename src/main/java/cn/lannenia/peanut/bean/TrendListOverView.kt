/*
 * Carries one page of a trend list, with its paging counters, a timestamp, an update count, the
 * list items and ad banners, and flattens it into a Parcel. writeToParcel and createFromParcel
 * must stay in lockstep: seven scalar fields in a fixed order, then each list as a presence flag,
 * a size and its elements. Changing the order, or adding a field on one side only, shifts every
 * later read.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

class TrendListOverView(
    val page_index: Int,
    val page_size: Int,
    val total_page: Int,
    val total: Int,
    val timestamp: Long,
    val has_next: Boolean,
    val update_num: Int,
    val content: List<TrendListInfoBean>?,
    val ad_list: List<BannerBean>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(page_index)
        parcel.writeInt(page_size)
        parcel.writeInt(total_page)
        parcel.writeInt(total)
        parcel.writeLong(timestamp)
        // The boolean goes out as an int, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (has_next) 1 else 0)
        parcel.writeInt(update_num)
        // A leading 0 marks a null list, so null and empty stay distinct after a round trip: null
        // writes just 0, while an empty list writes 1 and then a size of 0.
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(content.size)
            content.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if (ad_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ad_list.size)
            ad_list.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrendListOverView> {
        // Elements are read as-is, nulls included, without a non-null check
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TrendListOverView {
            val pageIndex = parcel.readInt()
            val pageSize = parcel.readInt()
            val totalPage = parcel.readInt()
            val total = parcel.readInt()
            val timeStamp = parcel.readLong()
            var hasNext = false
            if (parcel.readInt() != 0) {
                hasNext = true
            }
            val updateNum = parcel.readInt()
            var content: ArrayList<TrendListInfoBean?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                content = ArrayList(size)
                for (i in 0 until size) {
                    content.add(parcel.readParcelable(TrendListOverView::class.java.classLoader))
                }
            }
            var adList: ArrayList<BannerBean?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                adList = ArrayList(size)
                for (i in 0 until size) {
                    adList.add(parcel.readParcelable(TrendListOverView::class.java.classLoader))
                }
            }
            // The casts only relabel the lists with nullable elements as the declared types and
            // check nothing at runtime.
            return TrendListOverView(
                pageIndex, pageSize, totalPage, total, timeStamp,
                hasNext, updateNum, content as List<TrendListInfoBean>?, adList as List<BannerBean>?
            )
        }

        override fun newArray(size: Int): Array<TrendListOverView?> = arrayOfNulls(size)
    }
}
