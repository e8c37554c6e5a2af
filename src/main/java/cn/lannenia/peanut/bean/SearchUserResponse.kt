/*
 * Carries one user returned by a search and moves it between Android components through a Parcel.
 * pid, nick_name and collect_status are mutable after construction. The Parcel constructor reads
 * the fields in exactly the order that writeToParcel writes them.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class SearchUserResponse(
    val uid: Long,
    var pid: String?,
    var nick_name: String?,
    val avatar: String?,
    var collect_status: Boolean
) : Parcelable {
    /**
     * Rebuilds the object from a Parcel. Any nonzero int becomes true for collect_status.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(pid)
        parcel.writeString(nick_name)
        parcel.writeString(avatar)
        // The Boolean is written as 1 or 0. Reordering these writes without reordering the
        // constructor's reads would shift every later field.
        parcel.writeInt(if (collect_status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchUserResponse> = object : Parcelable.Creator<SearchUserResponse> {
            override fun createFromParcel(parcel: Parcel): SearchUserResponse {
                return SearchUserResponse(parcel)
            }

            override fun newArray(size: Int): Array<SearchUserResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
