/*
 * Carries a nullable voice room id, parceled by hand so that a null id survives the trip.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 随机进入房
 */
data class RandomVoiceRoom(val voice_room_id: Long?) : Parcelable {
    /**
     * Writes 0 for a null id, or 1 followed by the id, so the reader knows whether a long follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (voice_room_id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(voice_room_id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RandomVoiceRoom> =
            object : Parcelable.Creator<RandomVoiceRoom> {
                override fun createFromParcel(parcel: Parcel): RandomVoiceRoom {
                    // The flag is read first: 0 gives a null id without reading further, otherwise
                    // the next long is the id.
                    return RandomVoiceRoom(if (parcel.readInt() == 0) null else parcel.readLong())
                }

                override fun newArray(size: Int): Array<RandomVoiceRoom?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
