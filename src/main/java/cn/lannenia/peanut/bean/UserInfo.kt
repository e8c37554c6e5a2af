/*
 * Holds a user's profile and account data and lets Android copy it between components through a
 * Parcel. writeToParcel writes every property in one fixed order, and CREATOR.createFromParcel
 * reads them back in exactly that order before passing them by position to the constructor. A
 * Parcel stores no field names, so the constructor, the write sequence and the read sequence must
 * all change together. The four isRealAuth helpers classify the real_auth_status string into pass,
 * pending, deny or none.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.bean.DressUp
import cn.lannenia.im.bean.Level
import cn.lannenia.im.bean.keep.DunInfo
import cn.lannenia.peanut.bean.init.Sound
import cn.lannenia.peanut.bean.my.VideoCardBean
import com.lannenia.work.bean.MakeFriendsTagBean
import com.lannenia.work.bean.UserColorfulNickNameInfoBean

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property. Most
 * properties are mutable vars, but a few are read-only vals: level, loop_playback, vip_type,
 * video_card_visit_auth, video_card_auth, my_fans_club and safe_user_tags. Note the defaults: sex
 * and sign_in_status start at -1, and several strings start as "" rather than null.
 */
data class UserInfo(
    var ad_code: String? = null,
    var address: String? = null,
    var age: Int = 0, var alias: String? = null,
    var avatar: String? = "", var birthday: String? = "",
    var city_key: String? = null, var create_time: Long = 0,
    var complete: Boolean = false,
    var im_account: ImAccountBean? = null,
    var nick_name: String? = "",
    var open_uid: String? = null,
    var phone: String? = null,
    var sex: Int = -1,
    var uid: Long = 0L,
    var vip_expire_time: Long = 0L,
    var peanut_id: String? = null,
    var record_screen: Boolean = false,
    var moments: List<LiveVideo>? = null,
    var new_admirers: Int = 0, // 新追我的人数
    var new_visitors: Int = 0, // 新看过我的人数
    var new_attentions: Int = 0, // 新关注我的人数
    var new_fans: Int = 0, // 新关注我的人数
    var admirers: Int = 0, // 追我的人数
    var visitors: Int = 0, // 看过我的人数
    var friends: Int = 0, // 朋友数量
    var attentions: Int = 0, // 关注总数
    var fans: Int = 0,  // 粉丝总数
    var medias: List<MediaBean>? = null,
    var constellation: String? = null,
    var wallet: WalletBean? = null,
    var official: Int = 0,
    var signature: String? = "",
    var real_auth_pic: String? = "",// 认证照片地址
    var real_auth_status: String? = "",// 认证信息状态
    var user_bind_info: UserBindInfo? = null,
    var create_live_entrance: Int = 0,
    var dun_info: DunInfo? = null,
    var new_comer_pic: String? = "",
    var avatar_dress: String? = "",
    var setting_info: SettingInfo? = null,
    var welfare_status: Int = 0,
    var tags: List<MakeFriendsTagBean>? = null,
    var medals: List<MakeFriendsTagBean>? = null,
    var cdn_tags: List<String>? = null,
    var gif_avatar_switch: Int = 0,
    var noble_info: NobleInfo? = null,
    var mystery: Int = 0, // Mystery 神秘开关 0: 关, 1: 开
    var free_photos_count: Int = 0,
    var home_plus: String? = "",
    var home_plus_ani_layout: String? = "",
    var safe: Int = 0,
    var safe_gold: Int = 0,
    var safe_money: Int = 0,
    var gift_one_key: Int = 0,
    var popular_level: Level? = null,
    var inner: Int = 0,
    var safe_password: Int = 0,
    var account_type: Int = 0,
    var sign_in_status: Int = -1,
    var sound_ray: Sound? = null,
    var accompany: AccompanyBean? = null,       //关联陪聊信息 （率先使用的家族TA用户）
    var is_white_user: Boolean = false,            //退守名单用户
    var sollatix: Int = 0,            //自定义打招呼内容
    var interactive_black: Boolean = false,
    var guild_id: String? = "",
    var third_account: HashMap<String, String>? = null,
    var guild_user: Int = 0,
    var colorful_nick: UserColorfulNickNameInfoBean? = null,// 彩色昵称数据结构
    var dress_up: DressUp? = null,
    val level: Level? = null,
    val loop_playback: Boolean = false,
    val vip_type: String? = null,
    // 个人资料视频卡参数
    // 视频卡显示推送
    var video_card_notice:Int = 0,
    // 视频卡联盟互访权限
    val video_card_visit_auth:Int = 0,
    // 视频卡联盟权限
    val video_card_auth : Int = 0,
    var video_card:VideoCardBean? = null,
    var highlight_time:Int = 0,          //上麦高光时刻切换时间
    var number_type: Int = 0,
    val my_fans_club: Int? = 0,
    val safe_user_tags: ArrayList<String>? = null
) : Parcelable {
    // Returning 0 tells Android that nothing written here needs special handling, such as a file
    // descriptor.
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 认证信息是否审核未通过
     */
    fun isRealAuthDeny(): Boolean {
        // Putting the literal on the left keeps a null status from throwing; null, "" or any other
        // text returns false. The match is case-sensitive, so "deny" does not count.
        return "DENY" == real_auth_status
    }

    /**
     * 认证信息是否未认证
     */
    fun isRealAuthNone(): Boolean {
        // True for null, for the default "", and for any text other than exactly PASS, PENDING or
        // DENY. For example, a status of "pass" in lower case is reported as none.
        return !isRealAuthPass() && !isRealAuthPending() && !isRealAuthDeny()
    }

    /**
     * 认证信息是否审核通过
     */
    fun isRealAuthPass(): Boolean {
        // Case-sensitive exact match; a null status gives false.
        return "PASS" == real_auth_status
    }

    /**
     * 认证信息是否审核等待中
     */
    fun isRealAuthPending(): Boolean {
        // Case-sensitive exact match; a null status gives false.
        return "PENDING" == real_auth_status
    }

    // Writes every property in a fixed sequence that createFromParcel mirrors step by step. If one
    // write is added, removed or moved without the matching read, every later read is shifted and
    // picks up the wrong values.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ad_code)
        out.writeString(address)
        out.writeInt(age)
        out.writeString(alias)
        out.writeString(avatar)
        out.writeString(birthday)
        out.writeString(city_key)
        out.writeLong(create_time)
        // Booleans are stored as the ints 1 or 0, and the reader turns them back with != 0.
        out.writeInt(if (complete) 1 else 0)
        // A 0 or 1 presence flag comes first, because the nested object is written without a class
        // name and the reader calls ImAccountBean.CREATOR directly.
        if (im_account == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The !! is needed because Kotlin cannot smart-cast a mutable property after a null
            // check.
            im_account!!.writeToParcel(out, flags)
        }
        out.writeString(nick_name)
        out.writeString(open_uid)
        out.writeString(phone)
        out.writeInt(sex)
        out.writeLong(uid)
        out.writeLong(vip_expire_time)
        out.writeString(peanut_id)
        out.writeInt(if (record_screen) 1 else 0)
        // Lists use a presence flag, then the size, then each element through writeParcelable,
        // which also records the element's class. For example, two items write 1, 2, item, item;
        // an empty list writes 1, 0; a null list writes only 0.
        if (moments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(moments!!.size)
            moments!!.forEach {
                out.writeParcelable(it, flags)
            }
        }
        out.writeInt(new_admirers)
        out.writeInt(new_visitors)
        out.writeInt(new_attentions)
        out.writeInt(new_fans)
        out.writeInt(admirers)
        out.writeInt(visitors)
        out.writeInt(friends)
        out.writeInt(attentions)
        out.writeInt(fans)
        // Same flag, size and elements layout as moments, so a null list and an empty list stay
        // distinct.
        if (medias == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(medias!!.size)
            medias!!.forEach {
                out.writeParcelable(it, flags)
            }
        }
        out.writeString(constellation)
        // Written inline after a presence flag, to be read back by WalletBean.CREATOR.
        if (wallet == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            wallet!!.writeToParcel(out, flags)
        }
        out.writeInt(official)
        out.writeString(signature)
        out.writeString(real_auth_pic)
        out.writeString(real_auth_status)
        // There is no flag here, because writeParcelable marks a null value itself, and
        // readParcelable on the other side returns null for it.
        out.writeParcelable(user_bind_info, flags)
        out.writeInt(create_live_entrance)
        out.writeParcelable(dun_info, flags)
        out.writeString(new_comer_pic)
        out.writeString(avatar_dress)
        out.writeParcelable(setting_info, flags)
        out.writeInt(welfare_status)

        // tags and medals both use the flag, size and elements layout, one after the other in this
        // order.
        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tags!!.size)
            tags!!.forEach {
                out.writeParcelable(it, flags)
            }
        }
        if (medals == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(medals!!.size)
            medals!!.forEach {
                out.writeParcelable(it, flags)
            }
        }

        // writeStringList records a null list differently from an empty one, so
        // createStringArrayList brings back null or an empty ArrayList to match.
        out.writeStringList(cdn_tags)
        out.writeInt(gif_avatar_switch)
        out.writeParcelable(noble_info, flags)

        out.writeInt(mystery)
        out.writeInt(free_photos_count)
        out.writeString(home_plus)
        out.writeString(home_plus_ani_layout)

        out.writeInt(safe)
        out.writeInt(safe_gold)
        out.writeInt(safe_money)
        out.writeInt(gift_one_key)
        out.writeParcelable(popular_level, flags)

        out.writeInt(inner)
        out.writeInt(safe_password)
        out.writeInt(account_type)
        out.writeInt(sign_in_status)
        out.writeParcelable(sound_ray, flags)

        // Presence flag followed by the inline body, which AccompanyBean.CREATOR must read.
        if (accompany == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            accompany!!.writeToParcel(out, flags)
        }
        out.writeInt(if (is_white_user) 1 else 0)
        out.writeInt(sollatix)
        out.writeInt(if (interactive_black) 1 else 0)
        out.writeString(guild_id)

        // Written as a flag, the entry count, then key and value pairs in the map's iteration
        // order. That order does not matter, because the reader rebuilds a HashMap.
        if (third_account == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(third_account!!.size)
            third_account!!.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }

        out.writeInt(guild_user)
        out.writeParcelable(colorful_nick, flags)
        out.writeParcelable(dress_up, flags)
        out.writeParcelable(level, flags)
        out.writeInt(if (loop_playback) 1 else 0)
        out.writeString(vip_type)
        out.writeInt(video_card_notice)
        out.writeInt(video_card_visit_auth)
        out.writeInt(video_card_auth)
        // Presence flag followed by the inline body, which VideoCardBean.CREATOR reads.
        if (video_card == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            video_card!!.writeToParcel(out, flags)
        }
        out.writeInt(highlight_time)
        out.writeInt(number_type)
        // The nullable Int gets its own flag, so a null is restored as null rather than as the
        // constructor default 0.
        if (my_fans_club == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(my_fans_club)
        }
        // This is the final write, so any new property added here must also be read at the
        // matching point, just before the constructor call.
        out.writeStringList(safe_user_tags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            // Reads each value into a local variable in the same order writeToParcel used, then
            // builds the object in a single constructor call at the end.
            override fun createFromParcel(parcel: Parcel): UserInfo {
                val ad_code: String? = parcel.readString()
                val address: String? = parcel.readString()
                val age: Int = parcel.readInt()
                val alias: String? = parcel.readString()
                val avatar: String? = parcel.readString()
                val birthday: String? = parcel.readString()
                val city_key: String? = parcel.readString()
                val create_time: Long = parcel.readLong()
                // Any nonzero int becomes true, matching the 1 or 0 that the writer stores.
                val complete: Boolean = parcel.readInt() != 0
                // A 0 flag means null. Otherwise ImAccountBean.CREATOR consumes exactly the bytes
                // that ImAccountBean.writeToParcel produced.
                val im_account: ImAccountBean? =
                    if (parcel.readInt() == 0) null else ImAccountBean.CREATOR.createFromParcel(
                        parcel
                    )
                val nick_name: String? = parcel.readString()
                val open_uid: String? = parcel.readString()
                val phone: String? = parcel.readString()
                val sex: Int = parcel.readInt()
                val uid: Long = parcel.readLong()
                val vip_expire_time: Long = parcel.readLong()
                val peanut_id: String? = parcel.readString()
                val record_screen: Boolean = parcel.readInt() != 0
                // Builds an ArrayList sized from the stored count, so a flag of 1 with a size of 0
                // gives an empty list rather than null. Each element is read with UserInfo's class
                // loader, which resolves the class name written by writeParcelable.
                val moments: java.util.ArrayList<LiveVideo>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    java.util.ArrayList<LiveVideo>(size).also {
                        repeat(size) { _ ->
                            it.add(
                                parcel.readParcelable(UserInfo::class.java.classLoader)
                            )
                        }
                    }
                }
                val new_admirers: Int = parcel.readInt()
                val new_visitors: Int = parcel.readInt()
                val new_attentions: Int = parcel.readInt()
                val new_fans: Int = parcel.readInt()
                val admirers: Int = parcel.readInt()
                val visitors: Int = parcel.readInt()
                val friends: Int = parcel.readInt()
                val attentions: Int = parcel.readInt()
                val fans: Int = parcel.readInt()
                // Same layout as moments: flag, size, then elements.
                val medias: java.util.ArrayList<MediaBean>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    java.util.ArrayList<MediaBean>(size).also {
                        repeat(size) { _ ->
                            it.add(
                                parcel.readParcelable(UserInfo::class.java.classLoader)
                            )
                        }
                    }
                }
                val constellation: String? = parcel.readString()
                // Mirrors the flag and inline body written for wallet.
                val wallet: WalletBean? =
                    if (parcel.readInt() == 0) null else WalletBean.CREATOR.createFromParcel(parcel)
                val official: Int = parcel.readInt()
                val signature: String? = parcel.readString()
                val real_auth_pic: String? = parcel.readString()
                val real_auth_status: String? = parcel.readString()
                // readParcelable returns null when the writer stored a null, so no separate flag
                // is read here.
                val user_bind_info: UserBindInfo? =
                    parcel.readParcelable(UserInfo::class.java.classLoader)
                val create_live_entrance: Int = parcel.readInt()
                val dun_info: DunInfo? = parcel.readParcelable(UserInfo::class.java.classLoader)
                val new_comer_pic: String? = parcel.readString()
                val avatar_dress: String? = parcel.readString()
                val setting_info: SettingInfo? =
                    parcel.readParcelable(UserInfo::class.java.classLoader)
                val welfare_status: Int = parcel.readInt()
                // tags and medals are read in the same order they were written, each with its own
                // flag and size.
                val tags: java.util.ArrayList<MakeFriendsTagBean>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    java.util.ArrayList<MakeFriendsTagBean>(size).also {
                        repeat(size) { _ ->
                            it.add(
                                parcel.readParcelable(UserInfo::class.java.classLoader)
                            )
                        }
                    }
                }
                val medals: java.util.ArrayList<MakeFriendsTagBean>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    java.util.ArrayList<MakeFriendsTagBean>(size).also {
                        repeat(size) { _ ->
                            it.add(
                                parcel.readParcelable(UserInfo::class.java.classLoader)
                            )
                        }
                    }

                }
                // Returns null or an ArrayList, matching what writeStringList stored for cdn_tags.
                val cdn_tags: ArrayList<String>? = parcel.createStringArrayList()
                val gif_avatar_switch: Int = parcel.readInt()
                val noble_info: NobleInfo? = parcel.readParcelable(UserInfo::class.java.classLoader)

                val mystery: Int = parcel.readInt()
                val free_photos_count: Int = parcel.readInt()

                val home_plus: String? = parcel.readString()
                val home_plus_ani_layout: String? = parcel.readString()

                val safe: Int = parcel.readInt()
                val safe_gold: Int = parcel.readInt()
                val safe_money: Int = parcel.readInt()
                val gift_one_key: Int = parcel.readInt()
                val popular_level: Level? = parcel.readParcelable(UserInfo::class.java.classLoader)

                val inner: Int = parcel.readInt()
                val safe_password: Int = parcel.readInt()
                val account_type: Int = parcel.readInt()
                val sign_in_status: Int = parcel.readInt()
                val sound_ray: Sound? = parcel.readParcelable(UserInfo::class.java.classLoader)
                // Flag, then AccompanyBean.CREATOR reads the inline body.
                val accompany: AccompanyBean? =
                    if (parcel.readInt() == 0) null else AccompanyBean.CREATOR.createFromParcel(
                        parcel
                    )

                val is_white_user: Boolean = parcel.readInt() != 0
                val sollatix: Int = parcel.readInt()
                val interactive_black: Boolean = parcel.readInt() != 0
                val guild_id: String? = parcel.readString()
                // Each pass reads the key before the value, because Kotlin evaluates the index
                // before the assigned value. Swapping these two reads would swap every key with
                // its value.
                val third_account: HashMap<String, String>? = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val map = HashMap<String, String>(size)
                    repeat(size) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    map
                }
                val guild_user: Int = parcel.readInt()
                val colorful_nick: UserColorfulNickNameInfoBean? =
                    parcel.readParcelable(UserInfo::class.java.classLoader)
                val dress_up: DressUp? = parcel.readParcelable(UserInfo::class.java.classLoader)
                val level: Level? = parcel.readParcelable(UserInfo::class.java.classLoader)
                val loop_playback: Boolean = parcel.readInt() != 0
                val vip_type: String? = parcel.readString()
                val video_card_notice: Int = parcel.readInt()
                val video_card_visit_auth: Int = parcel.readInt()
                val video_card_auth: Int = parcel.readInt()
                // Flag, then VideoCardBean.CREATOR reads the inline body.
                val video_card: VideoCardBean? =
                    if (parcel.readInt() == 0) null else VideoCardBean.CREATOR.createFromParcel(
                        parcel
                    )
                val highlight_time: Int = parcel.readInt()
                val number_type :Int = parcel.readInt()
                // A flag of 0 gives null; otherwise the next int is the value.
                val my_fans_club: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                // The last read, matching the last write, which was safe_user_tags.
                val safe_user_tags: ArrayList<String>? = parcel.createStringArrayList()
                // Arguments are passed by position, so they must follow the constructor's
                // parameter order. Swapping two arguments of the same type, such as fans and
                // friends, would still compile but would silently assign the wrong values.
                return UserInfo(
                    ad_code,
                    address,
                    age,
                    alias,
                    avatar,
                    birthday,
                    city_key,
                    create_time,
                    complete,
                    im_account,
                    nick_name,
                    open_uid,
                    phone,
                    sex,
                    uid,
                    vip_expire_time,
                    peanut_id,
                    record_screen,
                    moments,
                    new_admirers,
                    new_visitors,
                    new_attentions,
                    new_fans,
                    admirers,
                    visitors,
                    friends,
                    attentions,
                    fans,
                    medias,
                    constellation,
                    wallet,
                    official,
                    signature,
                    real_auth_pic,
                    real_auth_status,
                    user_bind_info,
                    create_live_entrance,
                    dun_info,
                    new_comer_pic,
                    avatar_dress,
                    setting_info,
                    welfare_status,
                    tags,
                    medals,
                    cdn_tags,
                    gif_avatar_switch,
                    noble_info,
                    mystery,
                    free_photos_count,
                    home_plus,
                    home_plus_ani_layout,
                    safe,
                    safe_gold,
                    safe_money,
                    gift_one_key,
                    popular_level,
                    inner,
                    safe_password,
                    account_type,
                    sign_in_status,
                    sound_ray,
                    accompany,
                    is_white_user,
                    sollatix,
                    interactive_black,
                    guild_id,
                    third_account,
                    guild_user,
                    colorful_nick,
                    dress_up,
                    level,
                    loop_playback,
                    vip_type,
                    video_card_notice,
                    video_card_visit_auth,
                    video_card_auth,
                    video_card,
                    highlight_time,
                    number_type,
                    my_fans_club,
                    safe_user_tags
                )
            }

            // Gives Android an empty array of the requested size, which it fills with instances
            // built by createFromParcel.
            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

}
