/*
 * Holds a diamond balance with its goods, banners, default goods id, charge reminder, per-channel
 * promotions, channel names and daily and weekly totals, and copies it through an Android Parcel.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them. Each
 * nullable object, list, map and Long is preceded by an int flag: 0 for null, 1 for present. Lists
 * and the map then add a size int before their elements.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class DiamondGoodWrapper(
    val diamond: Long,
    val goods: List<DiamondGoodBean>?,
    val ad_list: List<BannerBean>?,
    val default_goods_id: Long,
    val charge_remind_tip: ChargeRemindTipBean?,
    val trade_channel_actives: Map<String, ChannelActives>?,
    val channels: List<String>?,
    val fcm_tips: String?,
    val today_diamond: Long? = 0L,
    val week_diamond: Long? = 0L
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt().let {
            // A non-zero flag is followed by the element count. For example, two goods arrive as
            // 1, 2 and then two item bodies; a null list arrives as a single 0.
            if (it != 0) ArrayList<DiamondGoodBean>().apply {
                parcel.readInt().also {
                    repeat(it) {
                        add(DiamondGoodBean.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
        },
        parcel.readInt().let {
            if (it != 0) ArrayList<BannerBean>().apply {
                parcel.readInt().also {
                    repeat(it) {
                        // readParcelable matches the writeParcelable call in writeToParcel, which
                        // also stores each banner's class; the `!!` throws if an element reads
                        // back as null.
                        add(parcel.readParcelable<BannerBean>(DiamondGoodWrapper::class.java.classLoader)!!)
                    }
                }
            } else null
        },
        parcel.readLong(),
        (if (parcel.readInt() == 0) null else ChargeRemindTipBean.CREATOR.createFromParcel(parcel)),
        (if (parcel.readInt() == 0) null else LinkedHashMap<String, ChannelActives>().apply {
            // The count is the map size written ahead of the entries; LinkedHashMap keeps the
            // entries in the order they were written.
            repeat(parcel.readInt()) {
                put(parcel.readString()!!, ChannelActives.CREATOR.createFromParcel(parcel))
            }
        }),
        parcel.createStringArrayList(),
        parcel.readString(),
        (if (parcel.readInt() == 0) null else parcel.readLong()),
        (if (parcel.readInt() == 0) null else parcel.readLong())
    )

    /**
     * Goods are written with each item's own writeToParcel and no class name, while banners use
     * writeParcelable, so the reader mirrors each style.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(diamond)
        if (goods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(goods.size)
            goods.forEach {
                it.writeToParcel(parcel, flags)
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
        parcel.writeLong(default_goods_id)
        if (charge_remind_tip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            charge_remind_tip.writeToParcel(parcel, flags)
        }
        if (trade_channel_actives == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trade_channel_actives.size)
            trade_channel_actives.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, flags)
            }
        }
        // writeStringList also handles a null list, and createStringArrayList reads it back.
        parcel.writeStringList(channels)
        parcel.writeString(fcm_tips)
        // The flag lets a null value survive the round trip separately from the 0 default.
        if (today_diamond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(today_diamond)
        }
        if (week_diamond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(week_diamond)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static CREATOR, which this named companion supplies.
     */
    companion object CREATOR : Parcelable.Creator<DiamondGoodWrapper> {
        override fun createFromParcel(parcel: Parcel): DiamondGoodWrapper {
            return DiamondGoodWrapper(parcel)
        }

        override fun newArray(size: Int): Array<DiamondGoodWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
