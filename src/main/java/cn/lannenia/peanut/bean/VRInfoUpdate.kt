/*
 * Room-info update record with a hand-written Parcelable. Two longs and three nullable strings are
 * written directly, and each nullable Int is written as a presence flag followed by its value.
 * CREATOR reads back in the same sequence, so adding or reordering a field means changing both
 * methods together.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The screen_* fields default to 0, not null, so a default-built instance writes flag 1 then 0 for
 * each.
 */
data class VRInfoUpdate(
    val live_record_id: Long,
    val voice_room_id: Long,
    var game_type: String? = null,
    var room_announcement: String? = null,
    var topic: String? = null,
    var screen_blind_box: Int? = 0,
    var screen_lottery: Int? = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(live_record_id)
        parcel.writeLong(voice_room_id)
        parcel.writeString(game_type)
        parcel.writeString(room_announcement)
        parcel.writeString(topic)
        // For example, screen_blind_box = 3 writes the ints 1 and 3, while null writes only 0.
        if (screen_blind_box == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The elvis fallback exists because a var property cannot be smart-cast after the null
            // check.
            parcel.writeInt(screen_blind_box ?: 0)
        }
        if (screen_lottery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(screen_lottery ?: 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VRInfoUpdate> {
        override fun createFromParcel(parcel: Parcel): VRInfoUpdate {
            // Each nullable Int reads a flag first and then a second int only when the flag is
            // non-zero.
            return VRInfoUpdate(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VRInfoUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
