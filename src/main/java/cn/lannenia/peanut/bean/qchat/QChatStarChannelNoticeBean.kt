package cn.lannenia.peanut.bean.qchat

/**
 * 创建频道
 */

data class QChatStarChannelNoticeBean(
    var server_id: Long = 0L,
    // 频道名称
    var title: String = "",
    // 话题：0，公告：1，规定：2
    var type: Int = 0,
    var isCheck: Boolean = false,
)
