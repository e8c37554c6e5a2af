/*
 * Carries one user waiting for a voice seat and flattens it into an Android Parcel so it can be
 * passed between components. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order. The tag list is framed by a presence flag and a
 * count, and CREATOR builds new instances through that constructor.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import com.lannenia.work.bean.MakeFriendsTagBean

data class VoiceSeatWaitUser(
    val rank: Int,
    val uid: Long,
    val avatar: String?,
    val avatarDress: String?,
    val apply_mike: Int,
    val tags: List<MakeFriendsTagBean>?,
    val nick: String?,
    val sex: Int,
    val accid: String?,
    var select: Boolean = false,
    val contribution: String? = ""
) : Parcelable {
    /**
     * Covers the cast of the read list, built as nullable elements, to the non-null List type the
     * primary constructor expects.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        // tags: presence flag, then size, then each element as a Parcelable
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<MakeFriendsTagBean?>(size)
            for (i in 0 until size) {
                list.add(parcel.readParcelable<MakeFriendsTagBean>(VoiceSeatWaitUser::class.java.classLoader))
            }
            list as List<MakeFriendsTagBean>
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    /**
     * The write order here must match the reads in the Parcel constructor exactly, because
     * swapping two writes would shift every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        parcel.writeLong(uid)
        parcel.writeString(avatar)
        parcel.writeString(avatarDress)
        parcel.writeInt(apply_mike)
        // A null list writes only 0, while an empty list writes 1 then a size of 0, so the two
        // cases stay distinct after reading back.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            for (tag in tags) {
                parcel.writeParcelable(tag, flags)
            }
        }
        parcel.writeString(nick)
        parcel.writeInt(sex)
        parcel.writeString(accid)
        // select is sent as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (select) 1 else 0)
        parcel.writeString(contribution)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator through the static field named CREATOR, so the
     * companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<VoiceSeatWaitUser> {
        override fun createFromParcel(parcel: Parcel): VoiceSeatWaitUser {
            return VoiceSeatWaitUser(parcel)
        }

        override fun newArray(size: Int): Array<VoiceSeatWaitUser?> {
            return arrayOfNulls(size)
        }
    }
}
