/*
 * Bundles one voice room's data (live state, chat room, owner, five banner lists, the viewer's
 * role, heat, guard, world chat, red packets, PK matching, song, tasks and several flags) and
 * carries it across a Parcel by hand. writeToParcel and the private Parcel constructor must keep
 * the same field order, because every value is read back purely by position. A nullable value is
 * preceded by a 0/1 presence flag, and a list also by its size; some nested objects go through
 * writeParcelable/readParcelable, which handle null themselves. The methods after writeToParcel
 * turn the raw role and switch fields into booleans.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.bean.blind.MaxHeartUserBean
import cn.lannenia.im.bean.guard.RoomGuardInfoBean
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.im.bean.keep.VoiceRoomDynamicData
import cn.lannenia.peanut.bean.newuser.StayTaskResult
import cn.lannenia.peanut.bean.sing.SingPickBean
import cn.lannenia.peanut.bean.world.WorldChatRoomBean
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

class VoiceRoomCombineInfo(
    val living: Boolean = false,
    val chat_room: VRChatRoomInfo?,
    val live_record: VoiceRoomLiveBean?,
    val no_live: VoiceRoomLiveBean?,
    var voice_room: VRBaseInfo?,
    val room_owner: IMUserInfo?,
    val ad_minor_list: ArrayList<BannerBean>?,
    val ad_major_v2_list: ArrayList<BannerBean>?,
    val ad_dynamic_list: ArrayList<BannerBean>?,
    val ad_function_list: ArrayList<BannerBean>?,
    val ad_activity_list: ArrayList<BannerBean>?,
    var role_type: String?,
    var auto_welcome: Int?,
    var show_income_animation: Boolean = false,
    var heart_rate_switch: Int = 0,
    var heat: Float = 0F,
    var heat_rank: String?,
    var guard_status_vo: RoomGuardInfoBean?,
    val world_chat_room: WorldChatRoomBean?,
    var world_head_lines_vo: WorldHeadLinesVoBean?,
    val max_heart_user: MaxHeartUserBean?,
    var password: String? = "",
    var voice_room_dynamic_data: VoiceRoomDynamicData? = null,
    var create: Boolean?,
    var isGameInvite: Boolean? = false,
    /**
     * 是否可以快速创建房间
     * */
    var quickCreate: Boolean? = false,
    /**
     * 快速创建类型
     * */
    var quickCreateType: String? = "",
    var red_packets: List<RedPacketInfoBean>?,
    var matching_info: PKMatchingInfoBean?,
    var disco_matching_info: PKMatchingInfoBean?,
    var song: SingPickBean? = null,
    val stay_task: StayTaskResult?,
    val face_user: Int?,
    var contract: ContractFloatBean? = null,
    val sleep: SleepBean? = null,
    val pure: Int?,
    val first: Int
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so each one consumes the next values in the
     * Parcel; adding, removing or reordering a parameter without changing writeToParcel the same
     * way shifts every later value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else VRChatRoomInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<VoiceRoomLiveBean>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<VoiceRoomLiveBean>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VRBaseInfo.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(VoiceRoomCombineInfo::class.java.classLoader),
        if (parcel.readInt() == 0) null else arrayListOf<BannerBean>().apply {
            // The range bound is evaluated once, so the size written after the flag is read a
            // single time; e.g. flag 1 then size 2 reads two banners, and flag 1 then size 0 gives
            // an empty list rather than null.
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable(VoiceRoomCombineInfo::class.java.classLoader))
            }
        },
        if (parcel.readInt() == 0) null else arrayListOf<BannerBean>().apply {
            // Same flag, size, items layout for ad_major_v2_list; the next three blocks read the
            // dynamic, function and activity lists in that order.
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable(VoiceRoomCombineInfo::class.java.classLoader))
            }
        },
        if (parcel.readInt() == 0) null else arrayListOf<BannerBean>().apply {
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable(VoiceRoomCombineInfo::class.java.classLoader))
            }
        },
        if (parcel.readInt() == 0) null else arrayListOf<BannerBean>().apply {
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable(VoiceRoomCombineInfo::class.java.classLoader))
            }
        },
        if (parcel.readInt() == 0) null else arrayListOf<BannerBean>().apply {
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable(VoiceRoomCombineInfo::class.java.classLoader))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readParcelable(VoiceRoomCombineInfo::class.java.classLoader),
        if (parcel.readInt() == 0) null else WorldChatRoomBean.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else WorldHeadLinesVoBean.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readParcelable(VoiceRoomCombineInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(VoiceRoomCombineInfo::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else arrayListOf<RedPacketInfoBean>().apply {
            // red_packets uses the same flag, size, items layout, each item read with this class's
            // loader.
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable(VoiceRoomCombineInfo::class.java.classLoader))
            }
        },
        if (parcel.readInt() == 0) null else parcelableCreator<PKMatchingInfoBean>().createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else parcelableCreator<PKMatchingInfoBean>().createFromParcel(
            parcel
        ),
        parcel.readParcelable(VoiceRoomCombineInfo::class.java.classLoader),
        parcel.readParcelable(VoiceRoomCombineInfo::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<ContractFloatBean>().createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else SleepBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Writes fields in constructor order; a nullable value costs one int flag (0 null, 1 present)
     * before its content, so the reader knows whether content follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as an int; the reader treats any nonzero value as true.
        parcel.writeInt(if (living) 1 else 0)
        if (chat_room == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // chat_room writes its fields inline with no class name, so the reader must call
            // VRChatRoomInfo.CREATOR directly rather than readParcelable.
            chat_room.writeToParcel(parcel, flags)
        }
        if (live_record == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            live_record.writeToParcel(parcel, flags)
        }
        if (no_live == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            no_live.writeToParcel(parcel, flags)
        }
        if (voice_room == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // voice_room is a var, so the null check does not smart-cast it and !! is needed.
            voice_room!!.writeToParcel(parcel, flags)
        }
        // writeParcelable records the class and accepts null, so no presence flag is written; the
        // reader pairs it with readParcelable.
        parcel.writeParcelable(room_owner, flags)
        // e.g. two banners are written as 1, 2, banner, banner, while a null list is written as a
        // single 0.
        if (ad_minor_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ad_minor_list.size)
            ad_minor_list.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if (ad_major_v2_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ad_major_v2_list.size)
            ad_major_v2_list.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if (ad_dynamic_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ad_dynamic_list.size)
            ad_dynamic_list.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if (ad_function_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ad_function_list.size)
            ad_function_list.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if (ad_activity_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ad_activity_list.size)
            ad_activity_list.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        // writeString accepts null, so role_type needs no flag; isAnchor and isManager compare it.
        parcel.writeString(role_type)
        // The flag keeps a null auto_welcome distinct from 0.
        if (auto_welcome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(auto_welcome!!)
        }
        parcel.writeInt(if (show_income_animation) 1 else 0)
        parcel.writeInt(heart_rate_switch)
        // heat is written as a float and read back with readFloat at the same position.
        parcel.writeFloat(heat)
        parcel.writeString(heat_rank)
        parcel.writeParcelable(guard_status_vo, flags)
        if (world_chat_room == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            world_chat_room.writeToParcel(parcel, flags)
        }
        if (world_head_lines_vo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            world_head_lines_vo!!.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(max_heart_user, flags)
        // password and quickCreateType rely on writeString carrying null, so no flag is written
        // for them.
        parcel.writeString(password)
        parcel.writeParcelable(voice_room_dynamic_data, flags)
        // Each nullable Boolean takes two ints, the flag and then 1 or 0, so null, false and true
        // all come back as they were.
        if (create == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (create!!) 1 else 0)
        }
        if (isGameInvite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isGameInvite!!) 1 else 0)
        }
        if (quickCreate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (quickCreate!!) 1 else 0)
        }
        parcel.writeString(quickCreateType)
        // Same flag, size, items layout as the banner lists.
        if (red_packets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(red_packets!!.size)
            red_packets!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        // Both matching infos are written inline, and the reader rebuilds them with
        // parcelableCreator<PKMatchingInfoBean>().
        if (matching_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            matching_info!!.writeToParcel(parcel, flags)
        }
        if (disco_matching_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            disco_matching_info!!.writeToParcel(parcel, flags)
        }
        // song and stay_task go through writeParcelable, matching the two readParcelable calls in
        // the constructor.
        parcel.writeParcelable(song, flags)
        parcel.writeParcelable(stay_task, flags)
        // The flag keeps a null face_user distinct from 0; pure below uses the same form.
        if (face_user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(face_user)
        }
        if (contract == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contract!!.writeToParcel(parcel, flags)
        }
        // sleep is written inline, and the reader rebuilds it through SleepBean.CREATOR.
        if (sleep == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sleep.writeToParcel(parcel, flags)
        }
        if (pure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pure)
        }
        // first is a non-null Int, so it is written without a flag and read by the constructor's
        // last readInt.
        parcel.writeInt(first)
    }

    /**
     * Reports no special content flags for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads a null isGameInvite as false for callers that need a plain Boolean.
     */
    fun getIsGameInvite(): Boolean {
        return isGameInvite ?: false
    }

    /**
     * 是否主播
     */
    @SuppressLint("DefaultLocale")
    fun isAnchor() = "ANCHOR" == role_type?.uppercase(Locale.getDefault())

    /**
     * 是否房管
     */
    fun isManager() = "MANAGER" == role_type?.uppercase(Locale.getDefault())

    /**
     * Returns create as it is, so callers get null when the value was absent.
     */
    fun isCreate() = create

    /**
     * Only the value 1 means on; 0, the default, and any other value count as off.
     */
    fun isHeartRateOpen(): Boolean {
        return 1 == heart_rate_switch
    }

    /**
     * Stores the switch in the same 1/0 form that isHeartRateOpen and writeToParcel use.
     */
    fun setHeartRateOpen(open: Boolean) {
        heart_rate_switch = if (open) 1 else 0
    }

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Parcelable lookup
     * expects; it delegates to the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<VoiceRoomCombineInfo> {
        override fun createFromParcel(parcel: Parcel): VoiceRoomCombineInfo {
            return VoiceRoomCombineInfo(parcel)
        }

        override fun newArray(size: Int): Array<VoiceRoomCombineInfo?> {
            return arrayOfNulls(size)
        }
    }
}
