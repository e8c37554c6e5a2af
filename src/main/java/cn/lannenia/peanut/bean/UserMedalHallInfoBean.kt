/*
 * Wraps the medal list and the count of owned medals, and parcels both by hand. The list is
 * written as a presence flag, then its size, then each medal through
 * UserMedalHallBean.writeToParcel. Reading rebuilds the list by calling that class's CREATOR once
 * per medal, so this format and the medal format must stay in step.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 勋章墙bean
 */
data class UserMedalHallInfoBean(
    /**
     * 勋章列表
     */
    val user_medal_hall: MutableList<UserMedalHallBean>?,

    /**
     * 拥有勋章总数
     */
    val user_have_medal_count: Int? = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (null == user_medal_hall) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size tells the reader how many medals to read. An empty list writes 1 and then
            // 0, and it comes back as an empty list, not null.
            parcel.writeInt(user_medal_hall.size)
            user_medal_hall.forEach { it.writeToParcel(parcel, flags) }
        }
        // The count uses the same flag pattern as the list: 0 for null, otherwise 1 followed by
        // the value.
        if (null == user_have_medal_count) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(user_have_medal_count)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMedalHallInfoBean> =
            object : Parcelable.Creator<UserMedalHallInfoBean> {
                override fun createFromParcel(parcel: Parcel) =
                    UserMedalHallInfoBean(
                        when {
                            0 == parcel.readInt() -> null
                            else -> {
                                // For example, a flag of 1 and a size of 2 lead to two
                                // createFromParcel calls. Each call uses up one medal's fields,
                                // and the count's flag is read after them.
                                val size = parcel.readInt()
                                mutableListOf<UserMedalHallBean>().apply {
                                    repeat(size) { add(UserMedalHallBean.CREATOR.createFromParcel(parcel)) }
                                }
                            }
                        },
                        if (0 == parcel.readInt()) null else parcel.readInt()
                    )

                // The array starts filled with nulls, as the Parcelable.Creator contract allows.
                override fun newArray(size: Int): Array<UserMedalHallInfoBean?> = arrayOfNulls(size)
            }
    }
}
