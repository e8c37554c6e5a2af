package cn.lannenia.peanut.bean.qchat

/**
 * 退出星球
 * */
data class LeaveQChatStarBody(
    //服务器id
    var server_id: Long = 0L,
    //退出的用户id
    var uid: Long = 0L
)
