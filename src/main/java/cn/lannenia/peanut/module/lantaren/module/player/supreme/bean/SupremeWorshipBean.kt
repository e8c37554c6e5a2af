/*
 * Holds a user's id, uid, avatar, nickname and expiry text. It parcels them as two flagged Longs
 * followed by three strings, which are read back in the same order.
 */
package cn.lannenia.peanut.module.lantaren.module.player.supreme.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SupremeWorshipBean(
    val id: Long? = 0,
    val uid: Long? = 0,
    val avatar: String? = "",
    val nick_name: String? = "",
    val expire_time: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeLong returns Unit, so let yields a non-null value and the elvis writes the 0 flag
        // only when id itself is null.
        id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        uid?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(avatar)
        parcel.writeString(nick_name)
        parcel.writeString(expire_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<SupremeWorshipBean> {
        override fun createFromParcel(parcel: Parcel): SupremeWorshipBean {
            return SupremeWorshipBean(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SupremeWorshipBean?> {
            return arrayOfNulls(size)
        }
    }
}
