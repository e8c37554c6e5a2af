/*
 * A room summary with heat, icon, name, room id and an optional attack queue. It is made
 * Parcelable by nesting the queue's own parcel data.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class AttachRoomBean(
    val heat: String? = "",
    val icon_url: String? = "",
    val name: String? = "",
    val voice_room_id: Long? = 0,
    val attack_info: RoomAttackQueueBean? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The strings go first with no flags. The nullable id and queue each get an int flag, 0 for
     * absent and 1 for present. The queue is written inline through its own writeToParcel with no
     * class name, so reading must use RoomAttackQueueBean.CREATOR directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(heat)
            writeString(icon_url)
            writeString(name)
            if (voice_room_id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(voice_room_id)
            }
            if (attack_info == null) {
                writeInt(0)
            } else {
                writeInt(1)
                attack_info.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AttachRoomBean> {
        override fun createFromParcel(parcel: Parcel): AttachRoomBean {
            parcel.run {
                // The queue is read last, matching its write position; for example, a null id with
                // a queue present gives flags 0 then 1.
                return AttachRoomBean(
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else RoomAttackQueueBean.CREATOR.createFromParcel(this)
                )
            }
        }

        override fun newArray(size: Int): Array<AttachRoomBean?> {
            return arrayOfNulls(size)
        }

    }
}
