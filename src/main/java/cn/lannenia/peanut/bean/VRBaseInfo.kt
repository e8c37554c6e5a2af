/*
 * Holds a voice room's settings and display data and carries them across Android processes as a
 * Parcelable. writeToParcel writes every field in a fixed order, and the companion CREATOR reads
 * them back in exactly that order. Nullable lists and nullable Int or Boolean values are written
 * as a leading int flag: 0 means null, and 1 means a value follows. Lists then add a size and each
 * element. The writer and reader must change together; adding, dropping or reordering a field on
 * one side shifts every later read.
 */
package cn.lannenia.peanut.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.bean.keep.IMManagerInfo
import cn.lannenia.im.bean.keep.VoiceRoomDynamicData
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

/**
 * Defaults only apply when a caller omits the argument. CREATOR passes every field, so a null flag
 * read from a parcel gives null here even where the default is 0 or false.
 */
data class VRBaseInfo(
    val voice_room_id: Long = 0,
    var room_name: String?,
    var room_desc: String?,
    var cover_img: String?,
    var collect_status: Boolean,
    var cur_background: String?,
    var voice_room_flag: String?,
    var room_announcement: String?,
    var room_type: String?,
    val room_types: ArrayList<VoiceRoomType>?,
    var voice_room_type: String?,
    var room_bg_img: String? = "",//房间图片背景
    var dynamic_bg_img: String? = "",//动态背景
    val room_bg_img_list: List<String>?,
    val nine_room_bg_img_list: List<String>?,
    val five_room_bg_img_list: List<String>?,
    var room_bg_img_md5: String?,
    var welcome_msg: String?,
    var serving_type: String?,
    var manager_user_list: ArrayList<IMManagerInfo>?,
    var authority_type: String?,
    var password: String?,
    var seat_type: String?,
    var topic: String?,
    var game_type: String?,//GAME_TYPE_NORMAL GAME_TYPE_BLIND
    var hat_type_vo_list: ArrayList<HatTypeBean>?,
    var voice_room_dynamic_data: VoiceRoomDynamicData?,
    var custom_bg_img: String?,
    var dynamic_bg_img_list: ArrayList<RoomBackgroundBean>?,
    var close_screen: Int? = 0,//屏幕常亮
    val quick_messages: ArrayList<String>?,//快捷消息
    val interactive_black: Boolean? = false,//是否可以进行互动
    var is_guild_room: Int? = 0,// 是否为公会房间
    val sleep_room_bg_img_list: ArrayList<RoomBackgroundBean>?,//休眠房间背景
    var screen_blind_box: Int? = 0,//是否开启显示盲盒
    var screen_lottery: Int? = 0,//是否显示幸运礼物
    val is_good_id: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VRBaseInfo> = object : Parcelable.Creator<VRBaseInfo> {
            // Kotlin evaluates named arguments in the order they are written, so the order of
            // these arguments is the read order and must mirror writeToParcel line for line.
            override fun createFromParcel(parcel: Parcel): VRBaseInfo {
                return VRBaseInfo(
                    voice_room_id = parcel.readLong(),
                    room_name = parcel.readString(), room_desc = parcel.readString(),
                    cover_img = parcel.readString(), collect_status = parcel.readInt() != 0,
                    cur_background = parcel.readString(), voice_room_flag = parcel.readString(),
                    room_announcement = parcel.readString(), room_type = parcel.readString(),
                    room_types = if (parcel.readInt() == 0) {
                        // A flag of 0 means room_types was null when written, and no size or
                        // elements follow it.
                        null
                    } else {
                        // The size is read only after a flag of 1. A two-element list was written
                        // as 1, 2 and then the two element bodies.
                        val size = parcel.readInt()
                        val result = ArrayList<VoiceRoomType>(size)
                        for (i in 0 until size) {
                            // Elements were written by calling writeToParcel directly, with no
                            // class name, so they are read through VoiceRoomType.CREATOR rather
                            // than readParcelable.
                            result.add(VoiceRoomType.CREATOR.createFromParcel(parcel))
                        }
                        result
                    },
                    voice_room_type = parcel.readString(),
                    room_bg_img = parcel.readString(),
                    dynamic_bg_img = parcel.readString(),
                    room_bg_img_list = parcel.createStringArrayList(),
                    nine_room_bg_img_list = parcel.createStringArrayList(),
                    five_room_bg_img_list = parcel.createStringArrayList(),
                    room_bg_img_md5 = parcel.readString(),
                    welcome_msg = parcel.readString(),
                    serving_type = parcel.readString(),
                    manager_user_list = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val result = ArrayList<IMManagerInfo?>(size)
                        for (i in 0 until size) {
                            // This matches writeParcelable on the writer side, which puts a class
                            // name before each element. VRBaseInfo's class loader is used to
                            // resolve that class, and an element written as null comes back as
                            // null.
                            result.add(parcel.readParcelable(VRBaseInfo::class.java.classLoader))
                        }
                        // The list is built as ArrayList<IMManagerInfo?> because readParcelable
                        // may return null, and is then cast to the non-null element type the field
                        // declares.
                        @Suppress("UNCHECKED_CAST")
                        result as ArrayList<IMManagerInfo>
                    },
                    authority_type = parcel.readString(),
                    password = parcel.readString(),
                    seat_type = parcel.readString(),
                    topic = parcel.readString(),
                    game_type = parcel.readString(),
                    hat_type_vo_list = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val result = ArrayList<HatTypeBean>(size)
                        for (i in 0 until size) {
                            // The counterpart of hat_type_vo_list's writer, which writes each
                            // element's body without a class name.
                            result.add(HatTypeBean.CREATOR.createFromParcel(parcel))
                        }
                        result
                    },
                    voice_room_dynamic_data = parcel.readParcelable(VRBaseInfo::class.java.classLoader),
                    custom_bg_img = parcel.readString(),
                    dynamic_bg_img_list = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val result = ArrayList<RoomBackgroundBean>(size)
                        for (i in 0 until size) {
                            // parcelableCreator obtains the kotlinx.parcelize creator for
                            // RoomBackgroundBean, matching the bare writeToParcel calls used for
                            // dynamic_bg_img_list.
                            result.add(parcelableCreator<RoomBackgroundBean>().createFromParcel(parcel))
                        }
                        result
                    },
                    close_screen = if (parcel.readInt() == 0) {
                        // close_screen takes one int when null (0) and two ints otherwise. A value
                        // of 1 was written as 1, 1.
                        null
                    } else parcel.readInt(),
                    quick_messages = parcel.createStringArrayList(),
                    interactive_black = if (parcel.readInt() == 0) {
                        // The boolean takes two ints: the null flag, then 1 for true or 0 for
                        // false.
                        null
                    } else parcel.readInt() != 0,
                    is_guild_room = if (parcel.readInt() == 0) {
                        null
                    } else parcel.readInt(),
                    sleep_room_bg_img_list = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val result = ArrayList<RoomBackgroundBean>(size)
                        for (i in 0 until size) {
                            // Same element format as dynamic_bg_img_list, read for
                            // sleep_room_bg_img_list.
                            result.add(parcelableCreator<RoomBackgroundBean>().createFromParcel(parcel))
                        }
                        result
                    },
                    screen_blind_box = if (parcel.readInt() == 0) null else parcel.readInt(),
                    screen_lottery = if (parcel.readInt() == 0) null else parcel.readInt(),
                    is_good_id = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // Required by Parcelable.Creator so typed arrays of this class can be created, and
            // every slot starts as null.
            override fun newArray(size: Int): Array<VRBaseInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Values compared against game_type and related room fields; the shown code does not use
         * them itself.
         */
        const val GAME_TYPE_NORMAL = "NORMAL" //普通房间
        const val GAME_TYPE_BLIND = "BLIND_DATE"//交友房
        const val GAME_TYPE_TURTLE = "TURTLE"//乌龟找刺激
        const val DISCOS_DANCE = "DISCOS_DANCE"//电音房
        const val SUD_GAME_GOBANG = "WUZIQI"//五子棋
        const val SUD_GAME_BILLIARD = "BILLIARDS"//台球
    }

    // Returns 0, meaning no special contents such as file descriptors are flagged.
    override fun describeContents(): Int {
        return 0
    }

    // The lint warning about locale-dependent case conversion is suppressed here.
    @SuppressLint("DefaultLocale")
    fun isSeatFreedom(): Boolean {
        // A null serving_type makes the right side null, which never equals "FREEDOM", so the
        // result is false. "freedom" or "Freedom" returns true.
        return "FREEDOM" == this.serving_type?.uppercase(Locale.getDefault())
    }

    // Writes each field in the order CREATOR reads it; each branch below has a matching branch in
    // createFromParcel.
    override fun writeToParcel(orgParcel: Parcel, flags: Int) {
        orgParcel.writeLong(voice_room_id)
        orgParcel.writeString(room_name)
        orgParcel.writeString(room_desc)
        orgParcel.writeString(cover_img)
        // A Boolean is written as an int, 1 or 0, and the reader treats any non-zero value as
        // true.
        orgParcel.writeInt(if (collect_status) 1 else 0)
        orgParcel.writeString(cur_background)
        orgParcel.writeString(voice_room_flag)
        orgParcel.writeString(room_announcement)
        orgParcel.writeString(room_type)
        // Null and empty lists differ here: null writes only 0, while an empty list writes 1 and
        // then 0 for its size.
        if (null == room_types) {
            orgParcel.writeInt(0)
        } else {
            orgParcel.writeInt(1)
            orgParcel.writeInt(room_types!!.size)
            room_types!!.forEach {
                // The element body goes in with no class name, so the reader must already know the
                // element type.
                it.writeToParcel(orgParcel, flags)
            }
        }
        orgParcel.writeString(voice_room_type)
        orgParcel.writeString(room_bg_img)
        orgParcel.writeString(dynamic_bg_img)
        // writeStringList writes -1 as the count for a null list, and createStringArrayList turns
        // that back into null. These lists therefore need no separate flag.
        orgParcel.writeStringList(room_bg_img_list)
        orgParcel.writeStringList(nine_room_bg_img_list)
        orgParcel.writeStringList(five_room_bg_img_list)
        orgParcel.writeString(room_bg_img_md5)
        orgParcel.writeString(welcome_msg)
        orgParcel.writeString(serving_type)
        if (null == manager_user_list) {
            orgParcel.writeInt(0)
        } else {
            orgParcel.writeInt(1)
            orgParcel.writeInt(manager_user_list!!.size)
            manager_user_list!!.forEach {
                // Unlike the other lists, each manager is written with its class name, and a null
                // element is allowed.
                orgParcel.writeParcelable(it, flags)
            }
        }
        orgParcel.writeString(authority_type)
        orgParcel.writeString(password)
        orgParcel.writeString(seat_type)
        orgParcel.writeString(topic)
        orgParcel.writeString(game_type)
        if (null == hat_type_vo_list) {
            orgParcel.writeInt(0)
        } else {
            orgParcel.writeInt(1)
            orgParcel.writeInt(hat_type_vo_list!!.size)
            hat_type_vo_list!!.forEach {
                it.writeToParcel(orgParcel, flags)
            }
        }
        // writeParcelable records a null object so readParcelable returns null, and no extra flag
        // is needed.
        orgParcel.writeParcelable(voice_room_dynamic_data, flags)
        orgParcel.writeString(custom_bg_img)
        if (null == dynamic_bg_img_list) {
            orgParcel.writeInt(0)
        } else {
            orgParcel.writeInt(1)
            orgParcel.writeInt(dynamic_bg_img_list!!.size)
            dynamic_bg_img_list!!.forEach {
                it.writeToParcel(orgParcel, flags)
            }
        }
        // Boxed Ints use the same flag-then-value pair as lists, and the value is written only
        // when the flag is 1.
        if (null == close_screen) {
            orgParcel.writeInt(0)
        } else {
            orgParcel.writeInt(1)
            orgParcel.writeInt(close_screen!!)
        }
        orgParcel.writeStringList(quick_messages)
        if (null == interactive_black) {
            orgParcel.writeInt(0)
        } else {
            orgParcel.writeInt(1)
            orgParcel.writeInt(if (interactive_black!!) 1 else 0)
        }
        if (null == is_guild_room) {
            orgParcel.writeInt(0)
        } else {
            orgParcel.writeInt(1)
            orgParcel.writeInt(is_guild_room!!)
        }
        if (null == sleep_room_bg_img_list) {
            orgParcel.writeInt(0)
        } else {
            orgParcel.writeInt(1)
            orgParcel.writeInt(sleep_room_bg_img_list!!.size)
            sleep_room_bg_img_list!!.forEach {
                it.writeToParcel(orgParcel, flags)
            }
        }
        if (null == screen_blind_box) {
            orgParcel.writeInt(0)
        } else {
            orgParcel.writeInt(1)
            orgParcel.writeInt(screen_blind_box!!)
        }
        if (null == screen_lottery) {
            orgParcel.writeInt(0)
        } else {
            orgParcel.writeInt(1)
            orgParcel.writeInt(screen_lottery!!)
        }
        // The last field written and the last field read. Anything added after it must also be
        // appended at the end of createFromParcel.
        if (null == is_good_id) {
            orgParcel.writeInt(0)
        } else {
            orgParcel.writeInt(1)
            orgParcel.writeInt(if (is_good_id!!) 1 else 0)
        }
    }
}
