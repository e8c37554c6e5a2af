package cn.lannenia.peanut.bean

/*
 * 类说明：直播结束后显示界面数据
 */
data class VoiceRoomEndBean(
        val cover_img: String?,
        val diamond_cnt: String?, //收益或花费
        val live_duration: String?, //直播时长
        val participate_user_cnt: String?, //进入房间人数
        val room_name: String?, //房间名称
        val no_live_tip: String?



)
