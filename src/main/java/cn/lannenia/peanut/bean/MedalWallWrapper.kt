/*
 * Holds the medal wall totals, a tip text and the medal list, and flattens them into a Parcel and
 * back. Each nullable int or list is preceded by a 0/1 presence marker so createFromParcel can
 * rebuild nulls. writeToParcel and createFromParcel must keep the same field order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.peanut.bean.medal.MedalWallBean

/**勋章墙
 *
 */
data class MedalWallWrapper(
        val total_medal_count: Int?,
        val receive_medal_count: Int?,
        val tip_text: HighLightTextBean?,
        val medals: ArrayList<MedalWallBean>?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null value writes only the marker 0; otherwise the marker 1 is followed by the value,
        // so the reader takes either one int or two.
        if (total_medal_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total_medal_count)
        }
        if (receive_medal_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(receive_medal_count)
        }
        dest.writeParcelable(tip_text, flags)
        if (medals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the items so the reader knows how many to rebuild; for
            // example, 3 medals write 1, then 3, then three medal records.
            dest.writeInt(medals.size)
            medals.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MedalWallWrapper> {
        override fun createFromParcel(parcel: Parcel): MedalWallWrapper {
            val wTotal = parcel.readInt()
            val nTotal = if (wTotal == 0) {
                null
            } else {
                parcel.readInt()
            }
            val wReceive = parcel.readInt()
            val nReceive = if (wReceive == 0) {
                null
            } else {
                parcel.readInt()
            }
            val tipText = parcel.readParcelable<HighLightTextBean>(MedalWallWrapper::class.java.classLoader)
            val wRecordList = parcel.readInt()
            var recordList: ArrayList<MedalWallBean>? = null
            // A zero marker leaves the list null rather than empty, matching a null list on the
            // writing side.
            if (wRecordList != 0) {
                val medalCount = parcel.readInt()
                recordList = ArrayList(medalCount)
                repeat(medalCount) {
                    recordList.add(MedalWallBean.CREATOR.createFromParcel(parcel))
                }
            }
            return MedalWallWrapper(nTotal, nReceive, tipText, recordList)
        }

        override fun newArray(size: Int): Array<MedalWallWrapper?> {
            return arrayOfNulls(size)
        }
    }

}
