/*
 * Holds a user's profile fields for a medal wall and passes them across Android Parcel boundaries.
 * writeToParcel writes the nine fields in declaration order. The Parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in that same order, so adding or reordering a
 * field means changing both together. Strings and nested Parcelables rely on Parcel's own null
 * handling.
 */
package cn.lannenia.peanut.bean.medal

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.bean.keep.IMUserInfo
import com.lannenia.work.bean.GiftBean

data class MedalWallUserWrapper(
    val age: Int?,
    val avatar: String?,
    val constellation: String?,
    val gifts: GiftBean?,
    val im_account: IMUserInfo.IMAccount?,
    val nick_name: String?,
    val peanut_id: String?,
    val sex: Int?,
    val uid: Long?
):Parcelable{
    // Nullable numbers are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(MedalWallUserWrapper::class.java.classLoader),
        parcel.readParcelable(MedalWallUserWrapper::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, an age of 25 writes 1 then 25. A null age writes only 0, so the reader
        // consumes one int and skips the value.
        if (age == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(age)
        }
        parcel.writeString(avatar)
        parcel.writeString(constellation)
        // Both nested objects must be Parcelable and are read back with this class's class loader.
        parcel.writeParcelable(gifts, flags)
        parcel.writeParcelable(im_account, flags)
        parcel.writeString(nick_name)
        parcel.writeString(peanut_id)
        if (sex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sex)
        }
        if (uid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // uid is written as a long, so after a 1 flag the reader must use readLong, not
            // readInt.
            parcel.writeLong(uid)
        }
    }


    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<MedalWallUserWrapper> {
        override fun createFromParcel(parcel: Parcel): MedalWallUserWrapper {
            return MedalWallUserWrapper(parcel)
        }

        override fun newArray(size: Int): Array<MedalWallUserWrapper?> {
            return arrayOfNulls(size)
        }
    }


}
