/*
 * Parcelable bean holding a tip, a background image, a completion flag, an optional list of
 * GiftItemBean, an id and a name. writeToParcel and createFromParcel work by hand in one fixed
 * field order, so each must mirror the other exactly. The list is written as a presence flag and a
 * count, then each element.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BelsaFenBean(
    var amount_tip: String?,
    val bg_url: String?,//弹窗的背景图
    val complete: Boolean,
    val group_gifts: List<GiftItemBean>?,
    val id: Long,
    val name: String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<BelsaFenBean> {
        override fun createFromParcel(parcel: Parcel): BelsaFenBean {
            return BelsaFenBean(
                amount_tip = parcel.readString(),
                bg_url = parcel.readString(),
                complete = parcel.readInt() !=0,
                group_gifts = parcel.readInt().takeIf { it != 0 }?.let { _ ->
                    val groupGiftsSize = parcel.readInt()
                    val list = ArrayList<GiftItemBean>(groupGiftsSize)
                    for (i in 0 until groupGiftsSize) {
                        // Each element must consume exactly what its writeToParcel wrote, or the
                        // id and name read after it shift.
                        list.add(parcelableCreator<GiftItemBean>().createFromParcel(parcel))
                    }
                    list
                },
                id = parcel.readLong(),
                name  = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<BelsaFenBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, ptr: Int) {
        out.writeString(amount_tip)
        out.writeString(bg_url)
        // The reader treats any nonzero int as true.
        out.writeInt(if (complete) 1 else 0)
        val groupGifts = group_gifts
        if (groupGifts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(groupGifts.size)
            for (element in groupGifts) {
                element.writeToParcel(out, ptr)
            }
        }
        out.writeLong(id)
        out.writeString(name)
    }
}
