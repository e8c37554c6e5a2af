/*
 * Holds a voice room's settings (id, names, texts, images, types, password, topic, close_screen)
 * together with its dynamic data, and parcels them by hand. The CREATOR passes the values it reads
 * positionally to the constructor. The order of the reads must therefore match both the
 * constructor's parameter order and the order in which writeToParcel writes. The nested
 * VoiceRoomDynamicData is written inline by its own writeToParcel and read back through its
 * CREATOR.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class VoiceRoomInfoSetting(
        val voice_room_id: Long = 0L,
        var room_name: String?,
        var room_announcement: String?,
        var welcome_msg: String?,
        var room_bg_img: String? = "",
        var dynamic_bg_img: String? = "",
        var serving_type: String?,
        var authority_type: String?,
        var password: String?,
        var topic: String?,
        var game_type: String?,
        var close_screen: Int? = 0,
        var voice_room_dynamic_data: VoiceRoomDynamicData? = null
) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoiceRoomInfoSetting> {
            override fun createFromParcel(parcel: Parcel): VoiceRoomInfoSetting {
                // Ten readString calls follow the id, one for each String parameter from room_name
                // to game_type. The last two arguments each read a 0/1 flag before their value.
                return VoiceRoomInfoSetting(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else VoiceRoomDynamicData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<VoiceRoomInfoSetting?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(voice_room_id)
        parcel.writeString(room_name)
        parcel.writeString(room_announcement)
        parcel.writeString(welcome_msg)
        parcel.writeString(room_bg_img)
        parcel.writeString(dynamic_bg_img)
        parcel.writeString(serving_type)
        parcel.writeString(authority_type)
        parcel.writeString(password)
        parcel.writeString(topic)
        parcel.writeString(game_type)
        // close_screen is nullable despite its 0 default, so it gets a presence flag, and a null
        // is read back as null rather than 0.
        if (close_screen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(close_screen!!)
        }
        if (voice_room_dynamic_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            voice_room_dynamic_data!!.writeToParcel(parcel, flags)
        }
    }

}
