/*
 * A live user with an IM account and a current voice room, usable as a Room.
 */
package cn.lannenia.peanut.bean

data class VoiceRoomLiveUserBean(
    val avatar: String?,
    val im_account: ImAccountBean?,
    val nick_name: String?,
    val sex: Int?,
    val uid: Long?,
    val voice_room: VoiceRoom?): Room()
