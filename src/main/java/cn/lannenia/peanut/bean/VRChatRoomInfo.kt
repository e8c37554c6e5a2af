/*
 * Chat room record with a hand-written Parcelable. It writes a nested VRChatRoomInput and a
 * nullable Boolean as an int presence flag followed by the value, and CREATOR reads the fields
 * back in the same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class VRChatRoomInfo(
    val chat_room_id: Long,
    val nim_chat_room_id: String?,
    val input: VRChatRoomInput?,
    /** 是否开启非上麦的用户的消息入口  */
    val show_msg_entrance: Boolean?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(chat_room_id)
        parcel.writeString(nim_chat_room_id)
        // A 0 flag alone marks null. A 1 flag is followed by the nested input's own fields,
        // written inline, so its reader must consume exactly those fields.
        if (input == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            input.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes two ints: 1 then 1 for true, 1 then 0 for false, or a single 0
        // for null.
        if (show_msg_entrance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (show_msg_entrance == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VRChatRoomInfo> {
        override fun createFromParcel(parcel: Parcel): VRChatRoomInfo {
            // Arguments are evaluated left to right, which matches the write order; reordering
            // them would misread every later field.
            return VRChatRoomInfo(
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else VRChatRoomInput.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VRChatRoomInfo?> {
            return arrayOfNulls(size)
        }
    }


}
