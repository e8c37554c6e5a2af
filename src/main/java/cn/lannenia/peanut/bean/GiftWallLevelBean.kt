/*
 * Holds one gift wall level (avatar, experience, level numbers, names, icons and an Int range) and
 * parcels it field by field. writeToParcel and the Parcel constructor must keep the same order.
 * Strings go through writeString and readString, which carry null themselves, while each nullable
 * Int and the range list is preceded by a 1/0 presence flag.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 礼物墙等级
 */
data class GiftWallLevelBean(
    val avatar: String? = "",
    val experience: Int? = 0,
    val icon: String? = "",
    val img: String? = "",
    val level: Int? = 0,
    val name: String? = "",
    val next_level: Int? = 0,
    val nick_name: String? = "",
    val range: ArrayList<Int>? = null,
    val title_icon: String? = ""
) : Parcelable {
    /**
     * Every argument is passed here, so the declared defaults never apply: a field written as null
     * comes back as null, not as an empty string or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
            // The range is stored as flag, size, then the ints, so a range of [10, 20] is read as
            // 1, 2, 10, 20.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readInt())
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(avatar)
            // The flag written before the value lets the reader tell a null experience apart from
            // a stored 0.
            if (experience == null) writeInt(0) else {
                writeInt(1)
                writeInt(experience)
            }
            writeString(icon)
            writeString(img)
            if (level == null) writeInt(0) else {
                writeInt(1)
                writeInt(level)
            }
            writeString(name)
            if (next_level == null) writeInt(0) else {
                writeInt(1)
                writeInt(next_level)
            }
            writeString(nick_name)
            if (range == null) writeInt(0) else {
                writeInt(1)
                writeInt(range.size)
                for (element in range) {
                    writeInt(element)
                }
            }
            // title_icon is written last, and the constructor reads it after the range list, so
            // the two stay aligned.
            writeString(title_icon)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GiftWallLevelBean> {
        override fun createFromParcel(parcel: Parcel): GiftWallLevelBean = GiftWallLevelBean(parcel)

        override fun newArray(size: Int): Array<GiftWallLevelBean?> = arrayOfNulls(size)
    }
}
