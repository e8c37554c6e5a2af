package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.lannenia.work.bean.VoiceRoomPkOverBean
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, so VoiceRoomPkOverBean must stay Parcelable; the
 * four nullable fields without defaults must be passed.
 */
@Parcelize
data class PKMatchingInfoBean(
    var chat_room_id: Long = 0,
    var end_time: Long = 0,
    var id: Long = 0,
    val room_cover: String?,
    val room_name: String?,
    val room_id: Long = 0,
    val disco_id: Long = 0,
    var matching_infos: List<VoiceRoomPkOverBean>?,
    var punish_time: Long = 0,
    var punish_animation: String? = "",
    val channel_name: String?,
    var taunt_times: String?
) : Parcelable
