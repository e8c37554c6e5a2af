/*
 * Holds one dynamic banner entry (colour, content text and three optional integers) and parcels it
 * by hand. It also implements Serializable. writeToParcel and the CREATOR companion walk the
 * fields in the same order, so a change to one side needs the same change to the other.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class VoiceRoomDynamicBannerDetailBean(
    val color: String?,
    val content: String?,
    val index: Int?,
    val cv: Int?,
    val tv: Int?
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(color)
            writeString(content)
            // Each nullable Int is sent as a 0 flag alone, or as a 1 flag followed by the value.
            // With index 3, cv null and tv 5, the ints written are 1, 3, 0, 1, 5.
            if (null == index) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(index)
            }
            if (null == cv) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(cv)
            }
            if (null == tv) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tv)
            }
        }
    }

    /**
     * Naming the companion CREATOR gives the class a static field of that name, which is where
     * Parcel looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<VoiceRoomDynamicBannerDetailBean> {
        override fun createFromParcel(parcel: Parcel): VoiceRoomDynamicBannerDetailBean {
            return parcel.run {
                VoiceRoomDynamicBannerDetailBean(
                    color = readString(),
                    content = readString(),
                    index = if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    },
                    cv = if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    },
                    tv = if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<VoiceRoomDynamicBannerDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
