/*
 * Input-box settings for a chat room with a manual Parcelable. The nullable Long goes out as a
 * presence flag plus value, and the other fields are plain ints and strings. The read order in
 * CREATOR must mirror writeToParcel, because VRChatRoomInfo embeds these fields inline in its own
 * parcel.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class VRChatRoomInput(
    val max_word_length: Int,
    /**
     * 输入框占位提示
     */
    var placeholder_tip: String?,
    /**
     * 禁言截止时间
     */
    var disable_end_time: Long?,
    /**
     * 禁言点击弹框文案
     */
    val operate_toast: String?,
    /**
     * 禁言类型 MUTE
     */
    var disable_type: String?,
) : Parcelable {

    /**
     * The check ignores case through uppercase in the default locale, so "mute" counts as muted. A
     * null disable_type yields null, which never equals "MUTE", so the result is false.
     */
    fun isMute(): Boolean {
        return "MUTE" == disable_type?.uppercase(Locale.getDefault())
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(max_word_length)
        parcel.writeString(placeholder_tip)
        if (disable_end_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The elvis is required because a var property is not smart-cast after its null check.
            parcel.writeLong(disable_end_time ?: -1)
        }
        parcel.writeString(operate_toast)
        parcel.writeString(disable_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VRChatRoomInput> {
        override fun createFromParcel(parcel: Parcel): VRChatRoomInput {
            // Reads int, string, flag plus optional long, string, string, exactly as writeToParcel
            // emits them.
            return VRChatRoomInput(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VRChatRoomInput?> {
            return arrayOfNulls(size)
        }
    }

}
