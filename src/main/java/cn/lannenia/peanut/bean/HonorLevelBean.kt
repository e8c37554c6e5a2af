/*
 * Holds an honor level's level, title, icon and link as nullable strings, and writes them to and
 * rebuilds them from an Android Parcel.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class HonorLevelBean(
    val level: String? = "",//等级
    val title: String? = "",//头衔
    val icon: String? = "",//头衔图片
    val scheme_url: String? = ""//跳转连接
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HonorLevelBean> {
        /**
         * Reads the four strings in the order writeToParcel writes them, so adding or reordering a
         * field means changing both methods together.
         */
        override fun createFromParcel(parcel: Parcel): HonorLevelBean {
            return HonorLevelBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HonorLevelBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(level)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(scheme_url)
    }

    override fun describeContents(): Int {
        return 0
    }
}
