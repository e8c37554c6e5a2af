/*
 * Holds the attention, distance and can_chat fields and writes them to a Parcel. CREATOR reads
 * them back in the same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class ProfileRelation(var attention: Boolean, val distance: String?, val can_chat: Boolean) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no boolean write here, so true is stored as 1 and false as 0.
        out.writeInt(if (attention) 1 else 0)
        out.writeString(distance)
        out.writeInt(if (can_chat) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ProfileRelation> {
        override fun createFromParcel(parcel: Parcel): ProfileRelation {
            // Any nonzero int reads back as true.
            return ProfileRelation(parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ProfileRelation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileRelation> = Creator()
    }
}
