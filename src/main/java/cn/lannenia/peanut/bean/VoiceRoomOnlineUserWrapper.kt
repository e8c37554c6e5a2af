/*
 * One page of a room's online users: a paging flag, the online user count and the users waiting
 * for seats.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.im.bean.keep.VoiceSeatWaitUser

data class VoiceRoomOnlineUserWrapper(val has_next: Boolean,
                                      val online_user_cnt: Int,
                                      var content: List<VoiceSeatWaitUser>?,
)
