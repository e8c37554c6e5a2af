/*
 * Carries the changing state of a voice room (top users, heart-rate data, tip infos, ranks,
 * cleared-message times, version, banners, heat, gift titles) and flattens it into a Parcel field
 * by field. createFromParcel reads in exactly the order writeToParcel wrote. Adding, removing or
 * reordering a field therefore means changing both methods together. A change to how any nested
 * type writes itself also shifts every field after it. Nullable fields start with a 0/1 flag, and
 * lists and maps write their size before their elements.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.custom.command.GiftChatRoomClientAttachment
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

data class VoiceRoomDynamicData(
    var top_three_users: List<IMUserInfo>? = null,
    var heart_rate: HeartRateBean? = null,
    var group_heart_rates: GroupHeartRatesBean? = null,
    var tip_info: GiftChatRoomClientAttachment? = null,
    var chat_tip_info: ChatTipInfo? = null,
    var ranks: List<BaseUser>? = null,
    var clean_message: Map<String, Long>? = null,
    var version: Long = 0L,
    var dynamic_banner: Map<String, DynamicBannerBean?>? = null,
    var hcm: Heat? = null,
    var me: List<GiftTitle>? = null
):Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The elements go through writeParcelable, which records each element's class before
            // its data. The reader must match this with readParcelable and a class loader, not
            // with a creator.
            if (null == top_three_users) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(top_three_users!!.size)
                top_three_users!!.forEach {
                    writeParcelable(it, flags)
                }
            }
            if (null == heart_rate) {
                writeInt(0)
            } else {
                writeInt(1)
                // heart_rate is written by its own writeToParcel with no class name. The reader
                // therefore calls HeartRateBean.createFromParcel directly at the same position.
                heart_rate!!.writeToParcel(this, flags)
            }
            if (null == group_heart_rates) {
                writeInt(0)
            } else {
                writeInt(1)
                group_heart_rates!!.writeToParcel(this, flags)
            }
            // tip_info and chat_tip_info need no separate flag, because writeParcelable writes a
            // null marker for a null value and readParcelable turns it back into null.
            writeParcelable(tip_info, flags)
            writeParcelable(chat_tip_info, flags)
            if (null == ranks) {
                writeInt(0)
            } else {
                writeInt(1)
                // The ranks and me elements are written bare, without a class name. The reader
                // rebuilds them with parcelableCreator for the declared element type.
                writeInt(ranks!!.size)
                ranks!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (null == clean_message) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(clean_message!!.size)
                // Each entry is its key string followed by its long. With a map of "a" to 5, the
                // parcel gets 1, 1, "a", 5.
                clean_message!!.forEach {
                    writeString(it.key)
                    writeLong(it.value)
                }
            }
            // version is a non-null Long, so it is written bare with no presence flag.
            writeLong(version)
            if (null == dynamic_banner) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(dynamic_banner!!.size)
                dynamic_banner!!.forEach {
                    writeString(it.key)
                    // Each banner entry carries its own 0/1 flag after its key, because map values
                    // may be null.
                    if (null == it.value) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        it.value!!.writeToParcel(this, flags)
                    }
                }
            }
            if (null == hcm) {
                writeInt(0)
            } else {
                writeInt(1)
                hcm!!.writeToParcel(this, flags)
            }
            if (null == me) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(me!!.size)
                me!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<VoiceRoomDynamicData> {
        override fun createFromParcel(parcel: Parcel): VoiceRoomDynamicData {
            return VoiceRoomDynamicData(
                top_three_users = if (parcel.readInt() == 0) {
                    null
                } else {
                    mutableListOf<IMUserInfo>().apply {
                        // The count is read once, when the range is built right after the presence
                        // flag, and the elements follow it. readParcelable's result is forced
                        // non-null, so a null element throws here.
                        for (i in 0 until parcel.readInt()) {
                            add(parcel.readParcelable(VoiceRoomDynamicData::class.java.classLoader)!!)
                        }
                    }
                },
                heart_rate = if (parcel.readInt() == 0) {
                    null
                } else {
                    HeartRateBean.createFromParcel(parcel)
                },
                group_heart_rates = if (parcel.readInt() == 0) {
                    null
                } else {
                    GroupHeartRatesBean.createFromParcel(parcel)
                },
                tip_info = parcel.readParcelable(VoiceRoomDynamicData::class.java.classLoader),
                chat_tip_info = parcel.readParcelable(VoiceRoomDynamicData::class.java.classLoader),
                ranks = if (parcel.readInt() == 0) {
                    null
                } else {
                    mutableListOf<BaseUser>().apply {
                        for (i in 0 until parcel.readInt()) {
                            add(parcelableCreator<BaseUser>().createFromParcel(parcel))
                        }
                    }
                },
                clean_message = if (parcel.readInt() == 0) {
                    null
                } else {
                    // mutableMapOf keeps insertion order, so the map comes back in the order the
                    // entries were written.
                    val mutableMapOf = mutableMapOf<String, Long>()
                    for (i in 0 until parcel.readInt()) {
                        mutableMapOf[parcel.readString()!!] = parcel.readLong()
                    }
                    mutableMapOf
                },
                version = parcel.readLong(),
                dynamic_banner = if (parcel.readInt() == 0) {
                    null
                } else {
                    val mutableMapOf = mutableMapOf<String, DynamicBannerBean?>()
                    for (i in 0 until parcel.readInt()) {
                        val key = parcel.readString()
                        val value: DynamicBannerBean? = if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcelableCreator<DynamicBannerBean>().createFromParcel(parcel)
                        }
                        // The key is read before the value's flag, matching the writer. A null key
                        // string throws at the !! here.
                        mutableMapOf[key!!] = value
                    }
                    mutableMapOf
                },
                hcm = if (parcel.readInt() == 0) {
                    null
                } else {
                    Heat.createFromParcel(parcel)
                },
                me = if (parcel.readInt() == 0) {
                    null
                } else {
                    mutableListOf<GiftTitle>().apply {
                        for (i in 0 until parcel.readInt()) {
                            add(parcelableCreator<GiftTitle>().createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<VoiceRoomDynamicData?> {
            return arrayOfNulls(size)
        }
    }
}
