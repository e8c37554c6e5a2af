/*
 * Holds a banner's detail list, title, style and id, and copies them through an Android Parcel by
 * hand. writeToParcel writes the fields in a fixed order and puts an int flag before the detail
 * list, title and id: 0 for null, 1 for present. Creator.createFromParcel reads them back in that
 * same order, so a change on one side needs the same change on the other.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

data class DynamicBannerBean(
        val detail: List<VoiceRoomDynamicBannerDetailBean>?,
        val title: BannerTitle?,
        val banner_style: String?,
        val id: Long?) : Parcelable, Serializable {
    override fun writeToParcel(out: Parcel, p1: Int) {
        out.apply {
            if (detail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count tells the reader how many items follow, so a list of 3 is written as
                // 1, 3 and then the three items.
                writeInt(detail.size)
                for (bean in detail) {
                    bean.writeToParcel(out, p1)
                }
            }

            if (title == null) {
                writeInt(0)
            } else {
                writeInt(1)
                title.writeToParcel(out, p1)
            }
            // banner_style needs no flag because writeString records a null string by itself.
            writeString(banner_style)
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DynamicBannerBean> {
        override fun createFromParcel(parcel: Parcel): DynamicBannerBean {
            return DynamicBannerBean(
                    detail = if (parcel.readInt() == 0) {
                        null
                    } else {
                        mutableListOf<VoiceRoomDynamicBannerDetailBean>().apply {
                            val size = parcel.readInt()
                            // Reads exactly the number of items written before them, so each
                            // detail bean must read back exactly what it wrote.
                            repeat(size) {
                                add(
                                        VoiceRoomDynamicBannerDetailBean
                                                .CREATOR
                                                .createFromParcel(parcel)
                                )
                            }
                        }
                    },
                    title = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Reads the title through BannerTitle's Parcelable creator, matching
                        // title.writeToParcel on the write side.
                        parcelableCreator<BannerTitle>().createFromParcel(parcel)
                    },
                    banner_style = parcel.readString(),
                    id = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    }
            )
        }

        override fun newArray(size: Int): Array<DynamicBannerBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
