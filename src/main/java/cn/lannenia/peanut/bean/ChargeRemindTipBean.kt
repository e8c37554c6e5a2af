/*
 * Holds a low-balance reminder made of bold_remind_text, a left_seconds count and tip_text,
 * parcelled as string, long, string. The private parcel constructor reads the same three values in
 * the same order. The companion object named CREATOR serves as the static Parcelable.Creator.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * @desc 余额不足提示
 */
data class ChargeRemindTipBean(
        val bold_remind_text: String?,
        val left_seconds: Long,
        val tip_text: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(bold_remind_text)
            writeLong(left_seconds)
            writeString(tip_text)
        }
    }

    /**
     * left_seconds is non-nullable, so readLong fills it directly, while the two nullable strings
     * accept a null read.
     */
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
            parcel.readString(),    // bold_remind_text: String?
            parcel.readLong(),    // left_seconds: Long
            parcel.readString()    // tip_text: String?
    )

    companion object CREATOR : Parcelable.Creator<ChargeRemindTipBean> {

        override fun createFromParcel(source: Parcel): ChargeRemindTipBean = ChargeRemindTipBean(source)

        override fun newArray(size: Int): Array<ChargeRemindTipBean?> = arrayOfNulls(size)
    }
}
