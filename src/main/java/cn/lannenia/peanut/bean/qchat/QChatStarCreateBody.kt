package cn.lannenia.peanut.bean.qchat

/**
 * 创建星球 body
 */

data class QChatStarCreateBody(
    var cover: String = "",
    var game_id: String = "",
    var icon: String = "",
    var name: String = "",
    var type: String = ""
)
