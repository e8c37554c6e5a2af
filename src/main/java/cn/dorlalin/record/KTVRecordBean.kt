/*
 * Holds one recording entry's millisecond start and end times, its score, and optional local-file
 * details, and passes them between Android components as a Parcelable. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must be changed
 * together; CREATOR rebuilds instances through that constructor.
 */
package cn.dorlalin.record

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class KTVRecordBean(
    var start_time: Long,
    var end_time: Long,
    var score: Int,
    var full_score: Int,
    val auto_record: Boolean,

    //补唱时 本地文件路径
    var local_path: String = "",
    //补唱时 本地文件时长
    var local_time: Long = 0,
    var record: Parcelable? = null
) : Parcelable {

    /**
     * 时长 单位 秒 s
     * */
    fun duration() = ((end_time - start_time) / 1000).toInt().let {
        // Integer division truncates and the result is clamped, e.g. start 1000 and end 4999 give
        // 3, while an end before the start gives 0.
        if (it <= 0) 0 else it
    }

    /**
     * 开始时间 单位 秒 s
     * */
    fun startTime() = (start_time / 1000).toInt()

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readParcelable(KTVRecordBean::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(start_time)
        parcel.writeLong(end_time)
        parcel.writeInt(score)
        parcel.writeInt(full_score)
        // The boolean travels as an int because the constructor reads it back with != 0.
        parcel.writeInt(if (auto_record) 1 else 0)
        parcel.writeString(local_path)
        parcel.writeLong(local_time)
        parcel.writeParcelable(record, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KTVRecordBean> {
        override fun createFromParcel(parcel: Parcel): KTVRecordBean {
            return KTVRecordBean(parcel)
        }

        override fun newArray(size: Int): Array<KTVRecordBean?> {
            return arrayOfNulls(size)
        }
    }


}
