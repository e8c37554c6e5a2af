/*
 * Carries the home recommendation payload that Gson parses and lets it pass through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the six fields in the same order
 * and the same encoding. The nullable beans and lists each get an int presence flag, and each list
 * also gets a size. feeds and modes rely on Parcel's own null handling. Changing one side without
 * the other shifts every later read.
 */
package cn.lannenia.peanut.bean.home.recommend

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.NewComerPackage
import cn.lannenia.peanut.bean.VoiceRoomListBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean

import com.google.gson.annotations.SerializedName

/**
 * Only autoJoinInfo has an explicit JSON key, so Gson matches the other properties by their own
 * names, such as ad_list and new_comer_package.
 */
data class RecommendBean(
    @field:SerializedName("auto_join_info")
    var autoJoinInfo: VoiceRoomListBean?,
    var banners: List<BannerBean?>?,
    var feeds: BasePageBean<RoomBean?>?,
    var modes: List<String>?,
    var ad_list: List<BannerBean?>?,
    val new_comer_package: NewComerPackage?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RecommendBean> {
        override fun createFromParcel(parcel: Parcel): RecommendBean {
            // Constructor arguments are read in exactly the order writeToParcel wrote them.
            return RecommendBean(
                if (parcel.readInt() == 0) null else VoiceRoomListBean.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else ArrayList<BannerBean?>().apply {
                    // For a list of two banners, the reader sees flag 1, then size 2, then two
                    // parcelables.
                    val size = parcel.readInt()
                    for (index in 0 until size) {
                        add(parcel.readParcelable(RecommendBean::class.java.classLoader))
                    }
                },
                parcel.readParcelable(RecommendBean::class.java.classLoader),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else ArrayList<BannerBean?>().apply {
                    val size = parcel.readInt()
                    for (index in 0 until size) {
                        add(parcel.readParcelable(RecommendBean::class.java.classLoader))
                    }
                },
                if (parcel.readInt() == 0) null else NewComerPackage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RecommendBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The property is copied into a local so the mutable property can be smart-cast to
        // non-null.
        val autoJoinInfo = autoJoinInfo
        if (null == autoJoinInfo) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            autoJoinInfo.writeToParcel(out, flags)
        }
        val banners = banners
        if (null == banners) {
            // A null list writes only flag 0 and no size, matching the reader's null branch.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(banners.size)
            banners.forEach {
                out.writeParcelable(it, flags)
            }
        }
        // writeParcelable records null itself, so no flag is written, and the reader uses
        // readParcelable.
        out.writeParcelable(feeds, flags)
        out.writeStringList(modes)
        val ad_list = ad_list
        if (null == ad_list) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ad_list.size)
            ad_list.forEach {
                out.writeParcelable(it, flags)
            }
        }
        if (null == new_comer_package) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            new_comer_package.writeToParcel(out, flags)
        }
    }
}
