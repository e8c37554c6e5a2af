/*
 * Holds one user's profile data as a Parcelable, so the whole profile can be passed through an
 * Android Parcel. writeToParcel flattens every property in constructor order. The CREATOR
 * companion reads the same sequence back and passes the values to the constructor. Nullable
 * objects and lists are written behind an int flag, 1 for present and 0 for null, and lists also
 * carry a leading size. The writer and reader must therefore change together: adding, removing or
 * reordering a property in only one of them shifts every later read.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import com.lannenia.work.bean.MakeFriendsTagBean
import kotlinx.parcelize.parcelableCreator

/**
 * The var properties can be reassigned after construction, while the val ones are fixed.
 * contract_info and certification_tags are the only non-nullable lists, so they are written with a
 * size but no presence flag.
 */
data class UserProfileBean(
    var user_info: UserInfo?,
    var relation: ProfileRelation?,
    var room_profile_tags: MutableList<MakeFriendsTagBean>?,
    var user_profile_tags: MutableList<MakeFriendsTagBean>?,
    var tags: MutableList<MakeFriendsTagBean>?,
    val achievement: AchievementWrapper?,
    val contract_info: MutableList<ContractInfoWrapper>,
    val gift_wall: GiftWallWrapper?,
    val charm: Charm?,
    val wealth: Wealth?,
    val guard: Guard?,
    val voice_room_id: Long,
    val garage_icon_url: String?,
    val garage_name: String?,
    val voice_room: VRBaseInfo?,
    val new_frame: String? = "",
    val frame_icon: String? = "",
    val accompany: AccompanyBean?,
    val gift_group_wall: GiftGroupWallBean?,
    val medal_wall: MedalWallWrapper?,
    val show_sing_list: Int?,
    val sing_show: SingShowBean?,
    val pet: PetInfoBean?,  //当前选中的宠物
    //为自己提供的视频认证
    val certification_tags: MutableList<CertificationTag>,
    val show_dy_id: Int?,
    val glory: GloryBean? = null,
    val highlight_time_records: ArrayList<HighlightTimeRecordsBean>? = null,
    val bg: String? = "",
    val wish_summary: WishSummaryBean? = null,//许愿的数据统计
    val glory_times: String? = "",//游戏玩家-上分次数
    val highlight_time: HighlightTimeRecordsBean? = null,//游戏玩家-高光时刻
    val levels: ArrayList<HonorLevelBean>? = null,//段位信息
    var user_medals: ArrayList<UserMedalsBean?>? = null,
    val join_club: FanGroupListBean? = null, //自己是不是加入了公会
    val ktv_level: String? = "",
) : Parcelable {
    /**
     * Returns 0, declaring that the flattened contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable child first gets its flag, and its own writeToParcel runs only when that flag is
     * 1, so a null child costs exactly one int in the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(if (user_info == null) 0 else 1)
            user_info?.writeToParcel(parcel, flags)
            writeInt(if (relation == null) 0 else 1)
            relation?.writeToParcel(parcel, flags)
            // Nullable tag lists use three layers: a presence flag, a size, then each element
            // through writeParcelable, which records the element's class so readParcelable can
            // find its creator. A two-element list writes 1, 2 and two parcelables, while null
            // writes only 0.
            writeInt(if (room_profile_tags == null) 0 else 1)
            if (room_profile_tags != null) {
                writeInt(room_profile_tags?.size ?: 0)
                room_profile_tags?.forEach {
                    parcel.writeParcelable(it, flags)
                }
            }
            writeInt(if (user_profile_tags == null) 0 else 1)
            if (user_profile_tags != null) {
                writeInt(user_profile_tags?.size ?: 0)
                user_profile_tags?.forEach {
                    parcel.writeParcelable(it, flags)
                }
            }
            writeInt(if (tags == null) 0 else 1)
            if (tags != null) {
                writeInt(tags?.size ?: 0)
                tags?.forEach {
                    parcel.writeParcelable(it, flags)
                }
            }
            writeInt(if (achievement == null) 0 else 1)
            achievement?.writeToParcel(parcel, flags)
            // contract_info is never null, so only its size is written. An empty list writes a
            // single 0 and is read back as an empty list, not null.
            writeInt(contract_info.size)
            contract_info.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeInt(if (gift_wall == null) 0 else 1)
            gift_wall?.writeToParcel(parcel, flags)
            writeInt(if (charm == null) 0 else 1)
            charm?.writeToParcel(parcel, flags)
            writeInt(if (wealth == null) 0 else 1)
            wealth?.writeToParcel(parcel, flags)
            writeInt(if (guard == null) 0 else 1)
            guard?.writeToParcel(parcel, flags)
            writeLong(voice_room_id)
            // Strings go through writeString with no separate flag, because Parcel encodes a null
            // string itself. The empty-string defaults on new_frame, frame_icon, bg, glory_times
            // and ktv_level apply only when the constructor omits those arguments, not when
            // unparceling, so a null written here comes back as null.
            writeString(garage_icon_url)
            writeString(garage_name)
            writeInt(if (voice_room == null) 0 else 1)
            voice_room?.writeToParcel(parcel, flags)
            writeString(new_frame)
            writeString(frame_icon)
            writeInt(if (accompany == null) 0 else 1)
            accompany?.writeToParcel(parcel, flags)
            writeInt(if (gift_group_wall == null) 0 else 1)
            gift_group_wall?.writeToParcel(parcel, flags)
            writeInt(if (medal_wall == null) 0 else 1)
            medal_wall?.writeToParcel(parcel, flags)
            // Nullable Int values use a flag followed by the value, so null and 0 stay distinct
            // after a round trip. Null writes 0, while 0 writes 1 and then 0.
            writeInt(if (show_sing_list == null) 0 else 1)
            if (show_sing_list != null) {
                writeInt(show_sing_list)
            }
            writeInt(if (sing_show == null) 0 else 1)
            sing_show?.writeToParcel(parcel, flags)
            writeInt(if (pet == null) 0 else 1)
            pet?.writeToParcel(parcel, flags)
            // certification_tags follows the same size-only scheme as contract_info. Its elements
            // are written with their own writeToParcel and carry no class information, so the
            // reader must call CertificationTag.CREATOR directly.
            writeInt(certification_tags.size)
            certification_tags.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeInt(if (show_dy_id == null) 0 else 1)
            if (show_dy_id != null) {
                writeInt(show_dy_id)
            }
            writeInt(if (glory == null) 0 else 1)
            glory?.writeToParcel(parcel, flags)
            // highlight_time_records and levels use a flag plus a size, but their elements are
            // written with writeToParcel rather than writeParcelable. Their reader therefore calls
            // the element creator directly instead of readParcelable.
            writeInt(if (highlight_time_records == null) 0 else 1)
            if (highlight_time_records != null) {
                writeInt(highlight_time_records?.size ?: 0)
                highlight_time_records?.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            writeString(bg)
            writeInt(if (wish_summary == null) 0 else 1)
            wish_summary?.writeToParcel(parcel, flags)
            writeString(glory_times)
            writeInt(if (highlight_time == null) 0 else 1)
            highlight_time?.writeToParcel(parcel, flags)
            writeInt(if (levels == null) 0 else 1)
            if (levels != null) {
                writeInt(levels?.size ?: 0)
                levels?.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            // user_medals may contain null entries, so each element gets its own presence flag
            // after the list flag and size. A list of [medal, null] writes 1, 2, 1, the medal's
            // fields, then 0.
            writeInt(if (user_medals == null) 0 else 1)
            if (user_medals != null) {
                writeInt(user_medals?.size ?: 0)
                user_medals?.forEach { it ->
                    writeInt(if (it == null) 0 else 1)
                    it?.writeToParcel(parcel, flags)
                }
            }
            writeInt(if (join_club == null) 0 else 1)
            join_club?.writeToParcel(parcel, flags)
            writeString(ktv_level)
        }
    }

    /**
     * The companion is named CREATOR, which is the field name Parcelable lookup expects on the
     * class.
     */
    companion object CREATOR : Parcelable.Creator<UserProfileBean> {
        /**
         * Each value is read into a local, in exactly the order writeToParcel wrote it, and the
         * constructor is called only at the end. The reads must keep this order whatever order the
         * arguments are passed in.
         */
        override fun createFromParcel(parcel: Parcel): UserProfileBean {
            val user_info = if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel)
            val relation = if (parcel.readInt() == 0) null else ProfileRelation.CREATOR.createFromParcel(parcel)
            // A 0 flag yields null. Otherwise the size is read, and that many elements are read
            // with readParcelable, using this class's class loader to resolve the recorded class
            // names. The list holds nullable elements because readParcelable returns null for a
            // null that was written.
            val room_profile_tags = if (parcel.readInt() == 0) null else {
                val sz = parcel.readInt()
                ArrayList<MakeFriendsTagBean?>(sz).apply {
                    repeat(sz) {
                        add(
                            parcel.readParcelable(
                                UserProfileBean::class.java.classLoader
                            )
                        )
                    }
                }
            }

            val user_profile_tags = if (parcel.readInt() == 0) null else {
                val sz = parcel.readInt()
                ArrayList<MakeFriendsTagBean?>(sz).apply {
                    repeat(sz) {
                        add(
                            parcel.readParcelable(
                                UserProfileBean::class.java.classLoader
                            )
                        )
                    }
                }
            }

            val tags = if (parcel.readInt() == 0) null else {
                val sz = parcel.readInt()
                ArrayList<MakeFriendsTagBean?>(sz).apply {
                    repeat(sz) {
                        add(
                            parcel.readParcelable(
                                UserProfileBean::class.java.classLoader
                            )
                        )
                    }
                }
            }
            val achievement = if (parcel.readInt() == 0) null else AchievementWrapper.CREATOR.createFromParcel(parcel)
            // No flag precedes contract_info, matching the writer. The size presizes the ArrayList
            // and sets how many elements are read.
            val contractInfoSize = parcel.readInt()
            val contract_info = ArrayList<ContractInfoWrapper>(contractInfoSize).apply {
                repeat(contractInfoSize) {
                    // parcelableCreator from kotlinx.parcelize looks up the generated creator for
                    // ContractInfoWrapper, used here in place of a CREATOR reference.
                    add(parcelableCreator<ContractInfoWrapper>().createFromParcel(parcel))
                }
            }
            val gift_wall = if (parcel.readInt() == 0) null else GiftWallWrapper.CREATOR.createFromParcel(parcel)
            val charm = if (parcel.readInt() == 0) null else Charm.CREATOR.createFromParcel(parcel)
            val wealth = if (parcel.readInt() == 0) null else Wealth.CREATOR.createFromParcel(parcel)
            val guard = if (parcel.readInt() == 0) null else Guard.CREATOR.createFromParcel(parcel)
            // voice_room_id was written as a raw long with no flag, so it is read straight back
            // the same way.
            val voice_room_id = parcel.readLong()
            val garage_icon_url = parcel.readString()
            val garage_name = parcel.readString()
            val voice_room = if (parcel.readInt() == 0) null else VRBaseInfo.CREATOR.createFromParcel(parcel)
            val new_frame = parcel.readString()
            val frame_icon = parcel.readString()
            val accompany = if (parcel.readInt() == 0) null else AccompanyBean.CREATOR.createFromParcel(parcel)
            val gift_group_wall = if (parcel.readInt() == 0) null else GiftGroupWallBean.CREATOR.createFromParcel(parcel)
            val medal_wall = if (parcel.readInt() == 0) null else MedalWallWrapper.CREATOR.createFromParcel(parcel)
            // The flag is read first, and the Int only when the flag is nonzero, mirroring the
            // writer. show_dy_id below is read the same way.
            val show_sing_list = if (parcel.readInt() == 0) null else parcel.readInt()
            val sing_show = if (parcel.readInt() == 0) null else SingShowBean.CREATOR.createFromParcel(parcel)
            // pet, wish_summary and join_club are rebuilt through parcelableCreator, while most
            // other children use their type's CREATOR.
            val pet = if (parcel.readInt() == 0) null else parcelableCreator<PetInfoBean>().createFromParcel(parcel)
            val certificationTagsSize = parcel.readInt()
            val certification_tags = ArrayList<CertificationTag>(certificationTagsSize).apply {
                repeat(certificationTagsSize) {
                    add(CertificationTag.CREATOR.createFromParcel(parcel))
                }
            }
            val show_dy_id = if (parcel.readInt() == 0) null else parcel.readInt()
            val glory = if (parcel.readInt() == 0) null else GloryBean.CREATOR.createFromParcel(parcel)
            val highlight_time_records = if (parcel.readInt() == 0) null else {
                val sz = parcel.readInt()
                ArrayList<HighlightTimeRecordsBean>(sz).apply {
                    repeat(sz) {
                        add(HighlightTimeRecordsBean.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val bg = parcel.readString()
            val wish_summary = if (parcel.readInt() == 0) null else parcelableCreator<WishSummaryBean>().createFromParcel(parcel)
            val glory_times = parcel.readString()
            val highlight_time =
                if (parcel.readInt() == 0) null else HighlightTimeRecordsBean.CREATOR.createFromParcel(parcel)
            val levels = if (parcel.readInt() == 0) null else {
                val sz = parcel.readInt()
                ArrayList<HonorLevelBean>(sz).apply {
                    repeat(sz) {
                        add(
                            HonorLevelBean.CREATOR.createFromParcel(parcel)
                        )
                    }
                }
            }
            val user_medals = if (parcel.readInt() == 0) null else {
                val sz = parcel.readInt()
                ArrayList<UserMedalsBean?>(sz).apply {
                    repeat(sz) {
                        // Per-element flags bring null medals back as null entries in their
                        // original positions, so [medal, null] is restored with the same size and
                        // order.
                        add(
                            if (parcel.readInt() == 0) null else UserMedalsBean.CREATOR.createFromParcel(parcel)
                        )
                    }
                }
            }
            val join_club = if (parcel.readInt() == 0) null else parcelableCreator<FanGroupListBean>().createFromParcel(parcel)
            // ktv_level is the last value writeToParcel produces, so reading it consumes this
            // object's share of the parcel.
            val ktv_level = parcel.readString()
            // Arguments are positional and must follow the constructor's parameter order. The
            // three tag lists are cast from the element-nullable lists built above to the declared
            // MutableList type.
            return UserProfileBean(
                user_info,
                relation,
                room_profile_tags as MutableList<MakeFriendsTagBean>?,
                user_profile_tags as MutableList<MakeFriendsTagBean>?,
                tags as MutableList<MakeFriendsTagBean>?,
                achievement,
                contract_info,
                gift_wall,
                charm,
                wealth,
                guard,
                voice_room_id,
                garage_icon_url,
                garage_name,
                voice_room,
                new_frame,
                frame_icon,
                accompany,
                gift_group_wall,
                medal_wall,
                show_sing_list,
                sing_show,
                pet,
                certification_tags,
                show_dy_id,
                glory,
                highlight_time_records,
                bg,
                wish_summary,
                glory_times,
                highlight_time,
                levels,
                user_medals,
                join_club,
                ktv_level
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the Parcel machinery
         * then fills when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<UserProfileBean?> {
            return arrayOfNulls(size)
        }
    }
}
