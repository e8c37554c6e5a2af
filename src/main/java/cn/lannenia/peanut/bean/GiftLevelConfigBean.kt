/*
 * Parcelable bean of level display strings plus an optional level number, flattened by
 * writeToParcel and rebuilt by createFromParcel in the same field order. The empty-string and zero
 * defaults apply only when the constructor gets no arguments. Parcel reads pass every value
 * explicitly, so null strings stay null after a round trip.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class GiftLevelConfigBean(
    val bg: String?= "",
    val level: String?= "",
    val level_bg: String?= "",
    val small_level_bg: String?= "",
    val level_num: Int?= 0,
    val pop_bg: String?= "",
    val icon: String?= "",
    val color: String?= ""
): Parcelable {
    companion object CREATOR : Parcelable.Creator<GiftLevelConfigBean> {
        override fun createFromParcel(parcel: Parcel): GiftLevelConfigBean {
            return GiftLevelConfigBean(
                bg = parcel.readString(),
                level = parcel.readString(),
                level_bg = parcel.readString(),
                small_level_bg = parcel.readString(),
                // presence flag first, then the value
                level_num = if (parcel.readInt() == 0) null else parcel.readInt(),
                pop_bg = parcel.readString(),
                icon = parcel.readString(),
                color = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GiftLevelConfigBean?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, ptr: Int) {
        out.writeString(bg)
        out.writeString(level)
        out.writeString(level_bg)
        out.writeString(small_level_bg)
        // A null level_num writes only 0. A value writes 1 and then the value, so 5 becomes 1, 5
        // and 0 becomes 1, 0, which keeps zero distinct from null.
        val levelNum = level_num
        if (levelNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(levelNum)
        }
        out.writeString(pop_bg)
        out.writeString(icon)
        out.writeString(color)
    }
}
