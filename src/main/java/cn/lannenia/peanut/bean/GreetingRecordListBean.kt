package cn.lannenia.peanut.bean

/**
 * 一条打招呼记录：被打招呼的用户、发出的消息和时间（毫秒）；online_status 1 在线，-1 未知
 */
class GreetingRecordListBean(
    val uid: Long = 0,
    val nick_name: String? = null,
    val avatar: String? = null,
    val message: String? = null,
    val create_time: Long = 0,
    val online_status: Int = -1,
)
