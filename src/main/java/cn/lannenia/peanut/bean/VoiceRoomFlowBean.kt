package cn.lannenia.peanut.bean

/**
 * 语聊房间列表数据
 *
 * @property ad_list 房间列表文案位置
 * @property content 房间列表
 * @property top_board 顶部通告
 * @property has_next 是否有下一页
 */
data class VoiceRoomFlowBean(
    val has_next: Boolean,
    val auto_join_info: VoiceRoomListBean?,
    val new_comer_package: NewComerPackage,
    val ad_list: ArrayList<BannerBean>?,
    val flow: ArrayList<VoiceRoomListBean>?,
    val content: ArrayList<VoiceRoomListBean>?,
    val room_types: ArrayList<VoiceRoomType>?,
    val top_board: NoticeBean?,
    val modes: List<String>?
)
