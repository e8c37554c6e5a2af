/*
 * Holds a contract partner's id, avatar, names, voice room id and icon, and serialises them
 * through a hand-written Parcelable whose companion object is the CREATOR. Each nullable Long is
 * written as an int presence flag followed by the value, so the reader checks the flag before
 * reading a long; the strings pass through as nullable.
 */
package cn.lannenia.peanut.module.user.contract

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ContractUserBean(
    val uid: Long? = 0,
    val avatar: String? = "",
    var love_name: String? = "",
    val nick_name: String? = "",
    val voice_room_id: Long? = 0,
    val icon: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: uid = null writes only 0, and the reader maps that 0 to null without consuming a
     * long; uid = 42 writes 1 then 42. Dropping the flag would shift every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (uid == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(uid)
        }
        parcel.writeString(avatar)
        parcel.writeString(love_name)
        parcel.writeString(nick_name)
        if(voice_room_id == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(voice_room_id)
        }
        parcel.writeString(icon)
    }

    companion object CREATOR : Parcelable.Creator<ContractUserBean> {
        override fun createFromParcel(parcel: Parcel): ContractUserBean {
            return ContractUserBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        /**
         * Array slots start as null until the platform fills them.
         */
        override fun newArray(size: Int): Array<ContractUserBean?> {
            return arrayOfNulls(size)
        }
    }
}
