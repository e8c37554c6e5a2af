/*
 * Wraps the list of live users; content may be null.
 */
package cn.lannenia.peanut.bean

data class VoiceRoomLiveUserWrapper(val content:ArrayList<VoiceRoomLiveUserBean>?)
