/*
 * Holds the medal wall reply: an optional list of medals, a tip text, a user wrapper and two
 * counts, and parcels them by hand. The list is written as a presence flag, a size, and then each
 * medal's fields inline through MedalWallBean.writeToParcel, with no class name per item. Reading
 * must therefore call MedalWallBean.CREATOR directly once per item. user_info is written inline
 * the same way through MedalWallUserWrapper.
 */
package cn.lannenia.peanut.bean.medal

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.bean.HighLightTextBean
import java.util.ArrayList

/**
 * 徽章墙返回bean
 */
data class MedalWallResponse(val medals: ArrayList<MedalWallBean>?,
                             val tip_text: HighLightTextBean?,
                             val user_info: MedalWallUserWrapper?,
                             /** 勋章总数 */
                             val total_count: Int,
                             /** 已获得数量 */
                             val receive_count: Int) : Parcelable {
    override fun describeContents() = 0

    /**
     * For two medals and a present user, the layout is 1, 2, medal A fields, medal B fields,
     * tip_text, 1, user fields, total_count, receive_count.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.run {
            if (medals == null) {
                this.writeInt(0)
            } else {
                this.writeInt(1)
                // The size comes before the items so the reader knows how many to read. An empty
                // list writes 1 then 0 and reads back as an empty list, not null.
                this.writeInt(medals.size)
                medals.forEach {
                    it.writeToParcel(this, p1)
                }
            }
            this.writeParcelable(tip_text, p1)
            if (user_info == null) {
                this.writeInt(0)
            } else {
                this.writeInt(1)
                // Written without a class name, so this relies on MedalWallUserWrapper.CREATOR
                // reading back exactly this layout.
                user_info.writeToParcel(this, p1)
            }
            this.writeInt(total_count)
            this.writeInt(receive_count)
        }
    }

    companion object CREATOR : Parcelable.Creator<MedalWallResponse> {
        /**
         * Reads in the same order as writeToParcel above.
         */
        override fun createFromParcel(parcel: Parcel) = MedalWallResponse(
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        val tempList = ArrayList<MedalWallBean>(size)
                        // Each createFromParcel call consumes exactly one medal's fields, so the
                        // count read must match the count written.
                        kotlin.repeat(size) { _ ->
                            tempList.add(MedalWallBean.CREATOR.createFromParcel(parcel))
                        }
                        tempList
                    }
                }//medals
                , parcel.readParcelable(MedalWallResponse::class.java.classLoader)//tip_text
                , when (parcel.readInt()) {
                0 -> null
                else -> {
                    MedalWallUserWrapper.CREATOR.createFromParcel(parcel)
                }
            }//user_info
                , parcel.readInt()//total_count
                , parcel.readInt()//receive_count
        )

        override fun newArray(size: Int) = arrayOfNulls<MedalWallResponse>(size)
    }
}
