/*
 * Parcelable reward with a name, type and icon, where type is the only field that can be changed
 * after construction.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 奖励实体
 *
 * @property[name] 奖励名称
 * @property[icon] 奖励图片
 */
data class Reward(val name: String, var type: Int, val icon: String?) : Parcelable {
    /**
     * Writes name, type and icon in the order CREATOR reads them back; reordering either side
     * shifts every field out of place.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(type)
        out.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Reward> = object : Parcelable.Creator<Reward> {
            override fun createFromParcel(parcel: Parcel): Reward {
                return Reward(parcel.readString(), parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Reward?> {
                return arrayOfNulls(size)
            }
        }
    }
}
