/*
 * Carries two nullable parts of a voice room event, the room's dynamic data and a dun_info object,
 * across a Parcel. writeToParcel writes an int flag, then the dynamic data inline, then dun_info
 * as a Parcelable. CREATOR reads them back in that exact order, so both sides must change
 * together.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

data class VoiceRoomUserEnterOrLeaveBean(
    var voice_room_dynamic_data: VoiceRoomDynamicData?,
    val dun_info: DunInfo?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoiceRoomUserEnterOrLeaveBean> {
            override fun createFromParcel(parcel: Parcel): VoiceRoomUserEnterOrLeaveBean {
                return VoiceRoomUserEnterOrLeaveBean(
                    voice_room_dynamic_data = if (parcel.readInt() == 0) {
                        null
                    } else {
                        VoiceRoomDynamicData.CREATOR.createFromParcel(parcel)
                    },
                    dun_info = parcel.readParcelable(VoiceRoomUserEnterOrLeaveBean::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<VoiceRoomUserEnterOrLeaveBean?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (voice_room_dynamic_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            voice_room_dynamic_data!!.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(dun_info, flags)
    }
}
