/*
 * Holds one gift's name, icon, id and message and parcels them as string, string, flagged Long,
 * string.
 */
package cn.lannenia.peanut.module.lantaren.module.player.god.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class CommandWorldGiftBean(val name: String?, val icon: String?, val gift_id: Long?, val message: String?) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeInt(if(gift_id==null) 0 else 1)
        if(gift_id!=null) dest.writeLong(gift_id)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommandWorldGiftBean> = object : Parcelable.Creator<CommandWorldGiftBean> {
            // Kotlin evaluates constructor arguments left to right, so the four reads happen in
            // the order writeToParcel wrote them. Reordering the parameters would misalign the
            // parcel.
            override fun createFromParcel(source: Parcel): CommandWorldGiftBean = CommandWorldGiftBean(source.readString(), source.readString(), if (source.readInt() == 0) null else source.readLong(), source.readString())
            override fun newArray(size: Int): Array<CommandWorldGiftBean?> = arrayOfNulls(size)
        }
    }
}
