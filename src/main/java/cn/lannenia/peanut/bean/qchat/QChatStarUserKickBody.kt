package cn.lannenia.peanut.bean.qchat

/**
 * 踢人操作
 * */
data class QChatStarUserKickBody(
    //被踢用户的id
    var kicked_uid: Long = 0L,
    //服务器id
    var server_id: Long = 0L,
    //对应的用户id
    var uid: Long = 0L
)
