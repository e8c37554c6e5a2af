/*
 * A gift entry with an id, a score and a mutable selection flag that can be written to and read
 * from a Parcel.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class AttachGiftBean(
    val gift_id: Long? = 0,
    val score: Long? = 0,
    var isSelect: Boolean? = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each field is written as an int presence flag, 0 for null and 1 for a value, followed by the
     * value; the Boolean goes out as int 1 or 0. For gift_id 5, score null and isSelect true, the
     * parcel holds 1, 5L, 0, 1, 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (gift_id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(gift_id)
            }
            if (score == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(score)
            }
            if (isSelect == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isSelect == true) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AttachGiftBean> {
        override fun createFromParcel(parcel: Parcel): AttachGiftBean {
            // Reads in the same order as written. Kotlin evaluates the arguments left to right, so
            // each flag is read just before its value.
            parcel.run {
                return AttachGiftBean(
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<AttachGiftBean?> = arrayOfNulls(size)
    }
}
