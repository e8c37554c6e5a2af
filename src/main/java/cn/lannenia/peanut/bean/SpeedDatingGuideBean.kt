/*
 * Makes a nullable CpGuideBean and RoomGuideBean Parcelable by hand. writeToParcel writes cp_guide
 * and then room_guide, and Creator reads them back in that same order, so the two sides must
 * change together.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.bean.keep.CpGuideBean
import cn.lannenia.peanut.bean.room.guide.RoomGuideBean

class SpeedDatingGuideBean(
    val cp_guide: CpGuideBean?,
    val room_guide: RoomGuideBean?
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpeedDatingGuideBean> = Creator()
    }

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeParcelable(cp_guide, flags)
        writeParcelable(room_guide, flags)
    }

    class Creator : Parcelable.Creator<SpeedDatingGuideBean> {
        override fun createFromParcel(parcel: Parcel): SpeedDatingGuideBean {
            // Uses this class's loader to resolve the nested Parcelable classes, reading in write
            // order.
            return SpeedDatingGuideBean(
                parcel.readParcelable(SpeedDatingGuideBean::class.java.classLoader),
                parcel.readParcelable(SpeedDatingGuideBean::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<SpeedDatingGuideBean?> {
            return arrayOfNulls(size)
        }

    }


}
