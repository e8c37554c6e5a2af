/*
 * Bundles a microphone's heart-rate strings, its group heart-rate summary and its gift titles so
 * they can pass through a Parcel. writeToParcel emits hr, then ghr behind a presence flag, then
 * gts behind a presence flag and a count. createFromParcel reads these back in the same order and
 * hands the nested layouts to GroupHeartRatesBean and GiftTitle. Unlike the sibling beans, it is
 * not Serializable.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

data class MicInfo(
        val hr:List<String>? = null, // 心跳列表
        val ghr: GroupHeartRatesBean? = null, //心跳信息
        val gts: List<GiftTitle>? = null, //礼物信息
):Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.let {
                        it.writeStringList(hr)
                        // nullable values are preceded by a 0/1 presence flag
                        if (ghr == null) {
                                it.writeInt(0)
                        } else {
                                it.writeInt(1)
                                ghr.writeToParcel(it, flags)
                        }
                        if (gts == null) {
                                it.writeInt(0)
                        } else {
                                it.writeInt(1)
                                // The elements carry no per-entry flag, so every title must be
                                // non-null; with two titles the layout is 1, 2, followed by each
                                // title's own fields.
                                it.writeInt(gts.size)
                                for (title in gts) {
                                        title.writeToParcel(it, flags)
                                }
                        }
                }
        }

        companion object CREATOR : Parcelable.Creator<MicInfo> {
                override fun createFromParcel(parcel: Parcel): MicInfo {
                        val hr = parcel.createStringArrayList()
                        val ghr = if (parcel.readInt() == 0) null else GroupHeartRatesBean.createFromParcel(parcel)
                        var gts: ArrayList<GiftTitle>? = null
                        // A zero flag leaves gts null, so null stays distinct from an empty list
                        // after the round trip.
                        if (parcel.readInt() != 0) {
                                val size = parcel.readInt()
                                gts = ArrayList(size)
                                repeat(size) {
                                        gts.add(GiftTitle.CREATOR.createFromParcel(parcel))
                                }
                        }
                        return MicInfo(hr,ghr,gts)
                }

                override fun newArray(size: Int): Array<MicInfo?> {
                        return arrayOfNulls(size)
                }
        }


        override fun toString(): String {
                return "MicInfo(hr=$hr, ghr=$ghr, gts=$gts)"
        }

}
