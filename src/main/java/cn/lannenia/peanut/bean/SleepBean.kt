/*
 * Holds an optional sign_status, an optional list of RoomBgMusicBean entries and an optional
 * diamond count, and moves them through a Parcel. Every field is preceded by a 0 or 1 presence
 * int. The list also carries its size, followed by each element's own parcel output, which is read
 * back through RoomBgMusicBean.CREATOR.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class SleepBean(
        var sign_status: Int?,
        val bg_musics: ArrayList<RoomBgMusicBean>?,
        val diamond: Long?) : Parcelable {
    /**
     * Reads must follow the write order: flag and status, then flag, size and items, then flag and
     * diamond. For example, the sequence 0, 1, 0, 1, 5 gives a null status, an empty list and
     * diamond 5.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else arrayListOf<RoomBgMusicBean>().apply {
                repeat(parcel.readInt()) {
                    add(RoomBgMusicBean.CREATOR.createFromParcel(parcel))
                }
            },
            if (parcel.readInt() == 0) null else parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sign_status.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        bg_musics.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size written here becomes the repeat count that the constructor reads.
                parcel.writeInt(it.size)
                it.forEach { bean ->
                    bean.writeToParcel(parcel, flags)
                }
            }
        }
        diamond.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SleepBean> {
            override fun createFromParcel(parcel: Parcel): SleepBean {
                return SleepBean(parcel)
            }

            override fun newArray(size: Int): Array<SleepBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
