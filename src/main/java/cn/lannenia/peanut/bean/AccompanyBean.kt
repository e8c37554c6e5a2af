/*
 * Parcelable holder for an accompany record: text and voice metadata, a uid, a status and a tag
 * list. writeToParcel and Creator.createFromParcel must handle the fields in exactly the same
 * order. Each nullable uid or tags value is preceded by an int flag, where 0 means null and 1
 * means present.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.lannenia.work.bean.AccompanyTagVoListBean

data class AccompanyBean(
    val content_md5: String?,
    val content_size: String?,
    val text_content: String?,
    val uid: Long?,
    val voice_duration: String?,
    val voice_url: String?,
    val status: String?,
    val tags: ArrayList<AccompanyTagVoListBean>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccompanyBean> = Creator()
    }

    class Creator : Parcelable.Creator<AccompanyBean> {
        override fun createFromParcel(parcel: Parcel): AccompanyBean {
            return AccompanyBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // For two tags the parcel holds flag 1, size 2, then two parcelables, read
                    // back in that order.
                    val size = parcel.readInt()
                    ArrayList<AccompanyTagVoListBean>(size).apply {
                        for (i in 0 until size) {
                            // The bean's own class loader resolves each tag's parcelable class.
                            add(parcel.readParcelable(AccompanyBean::class.java.classLoader))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AccompanyBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content_md5)
        parcel.writeString(content_size)
        parcel.writeString(text_content)
        if (uid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(uid)
        }
        parcel.writeString(voice_duration)
        parcel.writeString(voice_url)
        parcel.writeString(status)
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            tags.forEach { parcel.writeParcelable(it, flags) }
        }
    }
}
