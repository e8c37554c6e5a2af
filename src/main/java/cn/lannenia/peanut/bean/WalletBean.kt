/*
 * Carries wallet amounts and the attached room, PK, contract, worship and command data across
 * Android parcels. The parcel constructor rebuilds an instance by reading fields in exactly the
 * order writeToParcel writes them, so a field added, removed or moved must change in both places.
 * Fields not written through writeParcelable are preceded by an int presence flag of 1 or 0.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.im.bean.keep.GiftContractBean
import cn.lannenia.im.bean.keep.VoiceRoomDynamicData
import cn.lannenia.peanut.module.lantaren.module.player.god.bean.CommandWorldBean
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipBean

import com.lannenia.work.bean.MatchingResultInfoBean
import com.lannenia.work.bean.VoiceRoomPkOverBean

data class WalletBean(
    // 金额
    var money_show: String? = null,
    var money_total_show: String? = null,
    var msg_id: String? = null,
    var series_seconds: Int = 0,
    var series_id: String? = null,
    var voice_room_dynamic_data: VoiceRoomDynamicData? = null,
    // PK的数据
    var matching_infos: List<VoiceRoomPkOverBean>? = null,
    var matching_result: MatchingResultInfoBean? = null,
    // 礼物合约的信息
    var contract: GiftContractBean? = null,
    // 最高膜拜
    var supreme_worship: SupremeWorshipBean? = null,
    // 超神赋能
    var command_world: CommandWorldBean? = null,
    // 钻石
    var diamond: Long? = null,
    // 花豆
    var bean: Long? = null

) : Parcelable {
    /**
     * The matching list is built with nullable elements, since readParcelable can return null, and
     * is then cast to a non-null list type that the compiler cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(WalletBean::class.java.classLoader),
        parcel.readInt().takeIf { !(it == 0) }?.let {
            // element count follows the presence flag
            val size = parcel.readInt()
            // Capacity comes from the count written right after the presence flag, and the loop
            // reads exactly that many items.
            val list = ArrayList<VoiceRoomPkOverBean?>(size)
            for (i in 0 until size) {
                list.add(parcel.readParcelable(WalletBean::class.java.classLoader))
            }
            list as List<VoiceRoomPkOverBean>
        },
        parcel.readParcelable(WalletBean::class.java.classLoader),
        parcel.readParcelable(WalletBean::class.java.classLoader),
        parcel.readInt().takeIf { !(it == 0) }?.let {
            // Read through the creator directly, with no class name, because writeToParcel writes
            // this object with its own writeToParcel after the flag rather than through
            // writeParcelable.
            SupremeWorshipBean.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { !(it == 0) }?.let {
            CommandWorldBean.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { !(it == 0) }?.let {
            // For example, diamond = 500 is written as 1 then 500 and read back as 500; a null
            // diamond writes only 0, so takeIf yields null and no long is read.
            parcel.readLong()
        },
        parcel.readInt().takeIf { !(it == 0) }?.let {
            parcel.readLong()
        }
    )

    /**
     * Each value here must sit at the same position as its read in the parcel constructor, or
     * every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(money_show)
        parcel.writeString(money_total_show)
        parcel.writeString(msg_id)
        parcel.writeInt(series_seconds)
        parcel.writeString(series_id)
        parcel.writeParcelable(voice_room_dynamic_data, flags)
        // A two-item list writes 1, 2, then both items; an empty list writes 1, 0; null writes
        // just 0.
        matching_infos?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                parcel.writeParcelable(item, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeParcelable(matching_result, flags)
        parcel.writeParcelable(contract, flags)
        supreme_worship?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        command_world?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        diamond?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        bean?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up this CREATOR to turn parcels back into WalletBean instances and to allocate
     * arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<WalletBean> {
        override fun createFromParcel(parcel: Parcel): WalletBean = WalletBean(parcel)

        override fun newArray(size: Int): Array<WalletBean?> = arrayOfNulls(size)
    }
}
