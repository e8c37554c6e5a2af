/*
 * Holds one medal's display data for a medal wall and flattens it into an Android Parcel by hand,
 * so it can be passed between components. writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order, or every later value is read from the wrong place. Each
 * nullable number is written after an int flag: 0 means null, and 1 means a value follows. Strings
 * go straight through writeString and readString, which carry null themselves.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 勋章墙勋章bean
 */
data class UserMedalHallBean(
    /**
     * 勋章 描述
     */
    var desc: String? = "",

    /**
     * 勋章未拥有 灰色
     */
    var gray_icon_url: String? = "",

    /**
     * 拥有数量
     */
    var have_num: Int? = 0,

    /**
     * 高度
     */
    val height: Int? = 0,

    /**
     * 宽度
     */
    val width: Int? = 0,

    /**
     * 勋章 图标
     */
    var icon_url: String? = "",

    /**
     * id
     */
    val medal_id: Long? = 0,

    /**
     * 名称
     */
    var name: String? = "",

    /**
     * 状态排序
     */
    val status_sort: Int? = 0,

    /**
     * 状态
     */
    var status: String? = "",

    /**
     * 动画地址
     */
    var svga_anim_url: String? = "",

    // 是否选中
    var isSelect: Boolean = false,
    ) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(gray_icon_url)
        // have_num is a var, so Kotlin will not smart-cast it after a null check; this local copy
        // makes the check work. The val fields below are checked directly.
        val have_num = this.have_num
        // For example, have_num = 5 writes 1 and then 5, while null writes only 0. The reader must
        // therefore read the flag before deciding whether to read a value.
        if (null == have_num) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(have_num)
        }
        if (null == height) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        if (null == width) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        parcel.writeString(icon_url)
        if (null == medal_id) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // medal_id is written with writeLong, so the reader must use readLong at this
            // position.
            parcel.writeLong(medal_id)
        }
        parcel.writeString(name)
        if (null == status_sort) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status_sort)
        }
        parcel.writeString(status)
        parcel.writeString(svga_anim_url)
        // The flag is stored as an int. createFromParcel turns any nonzero value back into true.
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    /**
     * Returns 0 because nothing written here needs special handling, such as a file descriptor.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMedalHallBean> =
            object : Parcelable.Creator<UserMedalHallBean> {
                // The arguments follow the constructor order, which matches the write order. If a
                // field is reordered or added, change both places together.
                override fun createFromParcel(parcel: Parcel) =
                    UserMedalHallBean(
                        parcel.readString(),
                        parcel.readString(),
                        if (0 == parcel.readInt()) null else parcel.readInt(),
                        if (0 == parcel.readInt()) null else parcel.readInt(),
                        if (0 == parcel.readInt()) null else parcel.readInt(),
                        parcel.readString(),
                        if (0 == parcel.readInt()) null else parcel.readLong(),
                        parcel.readString(),
                        if (0 == parcel.readInt()) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        when (parcel.readInt()) {
                            0 -> false
                            else -> true
                        }
                    )

                // The array starts filled with nulls, as the Parcelable.Creator contract allows.
                override fun newArray(size: Int): Array<UserMedalHallBean?> = arrayOfNulls(size)
            }
    }
}
