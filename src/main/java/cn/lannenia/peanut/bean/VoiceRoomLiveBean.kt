/*
 * Carries one voice-room live session: record id, IM media room name and join token, a pull url,
 * the top three users and the secret-signal time window.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import cn.lannenia.im.bean.keep.IMUserInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoiceRoomLiveBean(val live_record_id: Long = 0,            //直播记录ID
                             val tip_msg: String?,                    //提示
                             val nim_media_room_name: String?,        //云信房间名称
                             val nim_join_room_token: String?,        //云信房间密钥
                             var top_three_users: List<IMUserInfo>?,  //榜单前三用户信息
                             val rtmp_pull_url: String?,              //pull url
                             var offline_mode: Int = 0,
                             val secret_signal: String?,              //密语口令
                             val secret_signal_start_time: Long,      //密语开始时间
                             val secret_signal_end_time: Long,        //密语结束时间
                             val guild_id: String?                    //家族ID
) : Parcelable
