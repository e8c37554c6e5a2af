/*
 * Holds a user's avatar, collect flag, nickname, pid and uid, all nullable, and parcels them in
 * declaration order. Each nullable primitive is written as a presence int followed by the value.
 * This lets the constructor rebuild null as distinct from false or zero.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class SignalUserBean(
        val avatar: String?,
        val collect_status: Boolean?,
        val nick_name: String?,
        val pid: String?,
        val uid: Long?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        collect_status.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(nick_name)
        parcel.writeString(pid)
        // uid uses the same presence pattern, with a Long after the int. It is the last field
        // written.
        this.uid.let {
            if (it == null) {
                parcel.writeInt(0)
            }else{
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
        val CREATOR = object : Parcelable.Creator<SignalUserBean> {
            override fun createFromParcel(parcel: Parcel): SignalUserBean {
                return SignalUserBean(parcel)
            }

            override fun newArray(size: Int): Array<SignalUserBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
