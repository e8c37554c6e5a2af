/*
 * Holds a gift wall's displayed and sent gift lists, its level, per-kind counts and level
 * configurations, and moves them across Android Parcels. Each nested bean is written with its own
 * writeToParcel and read back through its CREATOR, so this class's layout also depends on those
 * beans staying symmetric. Nullable lists and the level use a leading 0/1 Int flag, and lists add
 * a size before their elements.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class GiftWallWrapper(
        //展示的礼物
        val gifts: ArrayList<GiftItemBean>?,
        //送出去的礼物
        val send_gifts: ArrayList<GiftItemBean>?,
        val level: GiftWallLevelBean?,

        val total_gift_kind_cnt: Int,
        var receive_gift_kind_cnt: Int,
        var send_gift_kind_cnt: Int,

        val gift_level_configs: ArrayList<GiftLevelConfigBean>?
) : Parcelable {
    /**
     * Reads in writeToParcel's order: gifts, send_gifts, level, the three counts, then
     * gift_level_configs; reading out of order would misalign every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let {
                if (it == 0) null else ArrayList<GiftItemBean>().apply<ArrayList<GiftItemBean>> {
                    for (i in 0 until parcel.readInt()) {
                        // Each element consumes exactly the values its writeToParcel produced, so
                        // reading continues at the next element or field.
                        add(GiftItemBean.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt().let {
                if (it == 0) null else ArrayList<GiftItemBean>().apply<ArrayList<GiftItemBean>> {
                    for (i in 0 until parcel.readInt()) {
                        add(GiftItemBean.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt().let { if (it == 0) null else GiftWallLevelBean.CREATOR.createFromParcel(parcel) },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt().let {
                if (it == 0) null else ArrayList<GiftLevelConfigBean>().apply<ArrayList<GiftLevelConfigBean>> {
                    for (i in 0 until parcel.readInt()) {
                        add(GiftLevelConfigBean.CREATOR.createFromParcel(parcel))
                    }
                }
            }

    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // For example, null gifts followed by a one-item send_gifts writes 0, then 1, 1 and that
        // item's fields.
        if (gifts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(gifts.size)
            for (i in gifts) {
                // Nested beans write into the same Parcel with the same flags, right after the
                // size.
                i.writeToParcel(this, flags)
            }
        }
        if (send_gifts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(send_gifts.size)
            for (i in send_gifts) {
                i.writeToParcel(this, flags)
            }
        }
        if (level == null) {
            writeInt(0)
        } else {
            writeInt(1)
            level.writeToParcel(this, flags)
        }
        // The counts are non-null Ints and are written bare, with no presence flag.
        writeInt(total_gift_kind_cnt)
        writeInt(receive_gift_kind_cnt)
        writeInt(send_gift_kind_cnt)
        if (gift_level_configs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(gift_level_configs.size)
            for (i in gift_level_configs) {
                i.writeToParcel(this, flags)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftWallWrapper> = object : Parcelable.Creator<GiftWallWrapper> {
            override fun createFromParcel(parcel: Parcel): GiftWallWrapper = GiftWallWrapper(parcel)
            override fun newArray(size: Int): Array<GiftWallWrapper?> = arrayOfNulls(size)
        }
    }
}
