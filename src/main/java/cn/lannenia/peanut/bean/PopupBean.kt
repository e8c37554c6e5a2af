/*
 * Holds popup profile data (name, avatar, age, sex, uid, lantaRenId) and writes it to a Parcel.
 * Each nullable number is stored as a presence flag followed by its value. CREATOR reads the same
 * sequence back to restore the nulls.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class PopupBean(val name: String = "", val avatar: String? = "", val age: Int? = 0, val sex: Int? = 0, val uid: Long, var lantaRenId: Long? = 0) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(avatar)
        // A flag of 0 means null, and no value follows it. For example, age = 25 writes 1 and then
        // 25, while a null age writes only 0.
        if (age == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(age)
        }

        if (sex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sex)
        }

        out.writeLong(uid)

        if (lantaRenId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // `!!` is needed because lantaRenId is a var, so it cannot be smart-cast after the
            // null check.
            out.writeLong(lantaRenId!!)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PopupBean> {
        override fun createFromParcel(parcel: Parcel): PopupBean {
            // Arguments are evaluated left to right, so each flag readInt runs before its value
            // read. A 0 flag skips the value read, which keeps later fields aligned.
            val item = PopupBean(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
            )
            return item

        }

        override fun newArray(size: Int): Array<PopupBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupBean> = Creator()
    }
}
