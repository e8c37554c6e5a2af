/*
 * Carries a user record with an optional list of gifts and writes it to a Parcel by hand.
 * writeToParcel and createFromParcel must handle the fields in exactly the same order. Each
 * nullable Long is preceded by an int flag, 0 for null and 1 for present. Strings go through
 * writeString, which encodes null on its own.
 */
package cn.lannenia.peanut.module.lantaren.module.player.god.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class CommandWorldBean(
    val id: Long?,
    val uid: Long?,
    val nick_name: String?,
    val avatar: String?,
    val expire_time: Long?,
    val gifts: ArrayList<CommandWorldGiftBean>?) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if(id==null) 0 else 1)
        if(id!=null) dest.writeLong(id)
        dest.writeInt(if(uid==null) 0 else 1)
        if(uid!=null) dest.writeLong(uid)
        dest.writeString(nick_name)
        dest.writeString(avatar)
        dest.writeInt(if(expire_time==null) 0 else 1)
        if(expire_time!=null) dest.writeLong(expire_time)
        // The gift list is written as a presence flag, then its size, then each gift's fields
        // inline with no class name. The reader must therefore call CommandWorldGiftBean.CREATOR
        // directly. Example: id 5 with a null uid writes int 1, long 5, int 0.
        dest.writeInt(if(gifts==null) 0 else 1)
        if(gifts!=null) {
            dest.writeInt(gifts.size)
            gifts.forEach{
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommandWorldBean> = object : Parcelable.Creator<CommandWorldBean> {
            override fun createFromParcel(source: Parcel): CommandWorldBean {
                val id = if (source.readInt() == 0) null else source.readLong()
                val uid = if (source.readInt() == 0) null else source.readLong()
                val nickName = source.readString()
                val avatar = source.readString()
                val expireTime = if (source.readInt() == 0) null else source.readLong()
                var gifts: ArrayList<CommandWorldGiftBean>? = null
                // A present but empty list (size 0) is read back as an empty ArrayList, not as
                // null.
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    val list = ArrayList<CommandWorldGiftBean>(size)
                    var i = 0
                    while (i != size) {
                        list.add(CommandWorldGiftBean.CREATOR.createFromParcel(source))
                        i++
                    }
                    gifts = list
                }
                return CommandWorldBean(id, uid, nickName, avatar, expireTime, gifts)
            }
            override fun newArray(size: Int): Array<CommandWorldBean?> = arrayOfNulls(size)
        }
    }
}
