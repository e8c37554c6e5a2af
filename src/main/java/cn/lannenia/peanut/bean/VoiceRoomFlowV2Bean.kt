/*
 * Holds one page of the voice room list feed as parsed from the server; has_next tells whether
 * another page follows.
 */
package cn.lannenia.peanut.bean

/**
 * Each flow entry is a VoiceRoomListInfoBean that may carry a room, a banner list or both, unlike
 * the plain rooms in content.
 */
data class VoiceRoomFlowV2Bean(
    val has_next: Boolean,
    val auto_join_info: VoiceRoomListBean?,
    val new_comer_package: NewComerPackage,
    val flow: ArrayList<VoiceRoomListInfoBean>?,
    val content: ArrayList<VoiceRoomListBean>?,
    val room_types: ArrayList<VoiceRoomType>?,
    val top_board: NoticeBean?,
    val modes: List<String>?,
    val recommend: ArrayList<VoiceRoomListBean>?,
    val sign_in_status: Int?,
    //banner
    val banner_first: ArrayList<BannerBean>?,
    val banner_second: ArrayList<BannerBean>?
)
