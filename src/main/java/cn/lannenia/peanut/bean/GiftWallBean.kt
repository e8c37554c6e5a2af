/*
 * Carries the gift wall data (user, tip text, gift lists, level, level configs, tabs and banners)
 * and moves it across an Android Parcel. writeToParcel writes the fields in declaration order, and
 * the Parcel constructor reads them back in that same order. Any field added, removed or reordered
 * in one must be matched in the other, or every later read picks up the wrong bytes. Nested beans
 * are written through their own writeToParcel and rebuilt through their CREATOR, except tip_text
 * and banner entries, which go through writeParcelable and readParcelable.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.bean.HighLightTextBean

/**
 * 礼物墙Bean
 */
data class GiftWallBean(
    val user_info: UserInfo?,
    val tip_text: HighLightTextBean?,
    val gifts: ArrayList<GiftItemBean>?,
    val gift_groups: ArrayList<GiftGroupBean>?,
    val lucky_gifts: ArrayList<LuckyGiftsBean>?,
    val level: GiftWallLevelBean?,
    val gift_level_configs: ArrayList<GiftLevelConfigBean>?,
    var tabs: ArrayList<GiftWallTabBean>?,
    val banners: ArrayList<BannerBean>?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each leading readInt is a
     * presence flag: 0 means the field was null and nothing else follows for it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(GiftWallBean::class.java.classLoader),
        if (parcel.readInt() == 0) null else ArrayList<GiftItemBean>().apply {
            // A list is laid out as flag, size, then each element's payload. For example, two
            // gifts are read as 1, 2, item, item; a null list is a lone 0, and an empty one is 1,
            // 0.
            val size = parcel.readInt()
            for (i in 0 until size) {
                this += GiftItemBean.CREATOR.createFromParcel(parcel)
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<GiftGroupBean>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                this += GiftGroupBean.CREATOR.createFromParcel(parcel)
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<LuckyGiftsBean>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                this += LuckyGiftsBean.CREATOR.createFromParcel(parcel)
            }
        },
        if (parcel.readInt() == 0) null else GiftWallLevelBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<GiftLevelConfigBean>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                this += GiftLevelConfigBean.CREATOR.createFromParcel(parcel)
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<GiftWallTabBean>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                this += GiftWallTabBean.CREATOR.createFromParcel(parcel)
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<BannerBean>().apply {
            val size = parcel.readInt()
            // null entries are kept as they were written
            @Suppress("UNCHECKED_CAST")
            val items = this as ArrayList<BannerBean?>
            for (i in 0 until size) {
                // readParcelable pairs with the writeParcelable used for each banner, which stores
                // the class name ahead of the data, so it is decoded with this class's loader.
                items.add(parcel.readParcelable<BannerBean>(GiftWallBean::class.java.classLoader))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Flag 1 tells the constructor that a UserInfo payload follows and must be read
            // through UserInfo.CREATOR.
            if (user_info == null) writeInt(0) else {
                writeInt(1)
                user_info.writeToParcel(this, flags)
            }
            // Unlike the other fields, tip_text gets no separate flag, because writeParcelable
            // records null on its own.
            writeParcelable(tip_text, flags)
            if (gifts == null) writeInt(0) else {
                writeInt(1)
                writeInt(gifts.size)
                for (bean in gifts) {
                    bean.writeToParcel(this, flags)
                }
            }
            if (gift_groups == null) writeInt(0) else {
                writeInt(1)
                writeInt(gift_groups.size)
                for (bean in gift_groups) {
                    bean.writeToParcel(this, flags)
                }
            }
            if (lucky_gifts == null) writeInt(0) else {
                writeInt(1)
                writeInt(lucky_gifts.size)
                for (bean in lucky_gifts) {
                    bean.writeToParcel(this, flags)
                }
            }
            if (level == null) writeInt(0) else {
                writeInt(1)
                level.writeToParcel(this, flags)
            }
            if (gift_level_configs == null) writeInt(0) else {
                writeInt(1)
                writeInt(gift_level_configs.size)
                for (bean in gift_level_configs) {
                    bean.writeToParcel(this, flags)
                }
            }
            // tabs is a var, so it is copied into a local val to let the null check smart-cast it
            // for the size and the loop.
            val tabs = this@GiftWallBean.tabs
            if (tabs == null) writeInt(0) else {
                writeInt(1)
                writeInt(tabs.size)
                for (bean in tabs) {
                    bean.writeToParcel(this, flags)
                }
            }
            if (banners == null) writeInt(0) else {
                writeInt(1)
                writeInt(banners.size)
                for (bean in banners) {
                    // Each banner is written with writeParcelable, so every entry, including a
                    // null one, is in the form the reading loop expects.
                    writeParcelable(bean, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GiftWallBean> {
        /**
         * Named CREATOR so that Android finds it as the static factory when unparceling a
         * GiftWallBean.
         */
        override fun createFromParcel(parcel: Parcel): GiftWallBean = GiftWallBean(parcel)

        override fun newArray(size: Int): Array<GiftWallBean?> = arrayOfNulls(size)
    }
}
