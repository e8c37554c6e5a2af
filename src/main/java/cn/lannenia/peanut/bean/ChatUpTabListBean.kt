/*
 * Describes one user entry in a list and makes it a Parcelable. A Parcel is read back by position,
 * so writeToParcel and createFromParcel must keep the same field order. match_status is the only
 * mutable field.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.lannenia.work.bean.MakeFriendsTagBean

data class ChatUpTabListBean(
    val accid: String?,
    val age: Int,
    val avatar: String?,
    val last_active_time: Long,
    var match_status: Int,
    val nick_name: String?,
    val sex: Int,
    val status: String?,
    val uid: Long?,
    val user_tag: MakeFriendsTagBean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(accid)
            writeInt(age)
            writeString(avatar)
            writeLong(last_active_time)
            writeInt(match_status)
            writeString(nick_name)
            writeInt(sex)
            writeString(status)
            // uid is nullable: a 0/1 flag precedes the value
            if (uid == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(uid)
            }
            // user_tag may be null: writeParcelable writes a null marker and readParcelable then
            // returns null.
            writeParcelable(user_tag, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChatUpTabListBean> {
        /**
         * Reads in the write order. The flag int decides whether a long follows: flag 0 gives a
         * null uid and reads no long.
         */
        override fun createFromParcel(parcel: Parcel): ChatUpTabListBean {
            return ChatUpTabListBean(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readParcelable(ChatUpTabListBean::class.java.classLoader)
            )
        }

        /**
         * Slots start as null until the framework fills them.
         */
        override fun newArray(size: Int): Array<ChatUpTabListBean?> {
            return arrayOfNulls(size)
        }
    }

}
