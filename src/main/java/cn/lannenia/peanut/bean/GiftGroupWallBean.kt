/*
 * Carries a gift wall of optional gift groups, a highlighted tip and two optional gift-kind counts
 * through an Android Parcel. writeToParcel and Creator.createFromParcel must stay a matched pair:
 * both handle the list, then the tip, then the received count, then the total count, so a change
 * on one side shifts every later read. The nullable list and counts each get a leading flag int, 0
 * for null and 1 for present.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.bean.HighLightTextBean

data class GiftGroupWallBean(
    val gift_groups: ArrayList<GiftGroupBean>?,
    val tip_text: HighLightTextBean?,
    val receive_gift_kind_cnt: Int?,
    val total_gift_kind_cnt: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each group is written inline by its own writeToParcel with no class name, so the reader
        // must call GiftGroupBean.CREATOR directly, once per counted entry.
        gift_groups.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (giftGroup in it) {
                    giftGroup.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeParcelable(tip_text, flags)
        // For example, a count of 5 is written as 1 then 5, and null as a single 0, so the reader
        // consumes one or two ints.
        receive_gift_kind_cnt.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        total_gift_kind_cnt.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    class Creator : Parcelable.Creator<GiftGroupWallBean> {
        override fun createFromParcel(parcel: Parcel): GiftGroupWallBean {
            // A leading 0 marks a null list, otherwise the size and the items follow
            val giftGroups = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<GiftGroupBean>(size)
                var index = 0
                while (index != size) {
                    list.add(GiftGroupBean.CREATOR.createFromParcel(parcel))
                    index++
                }
                list
            }
            val tipText: HighLightTextBean? =
                parcel.readParcelable(GiftGroupWallBean::class.java.classLoader)
            // Arguments are evaluated left to right, so the received count is read before the
            // total, matching the write order.
            return GiftGroupWallBean(
                giftGroups,
                tipText,
                parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                parcel.readInt().run { if (this == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<GiftGroupWallBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftGroupWallBean> = Creator()
    }
}
