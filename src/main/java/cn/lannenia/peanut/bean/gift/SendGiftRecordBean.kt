package cn.lannenia.peanut.bean.gift

/**
 * description : 礼物流水bean
 */
class SendGiftRecordBean(val uid: Long?, // 用户id
    val nick_name: String?, // 用户昵称
    val avatar: String?, // 用户头像
    val content: String?, // 文本
    val time: String?, // 时间戳
    val time_str: String?, // 时间
    val mystery: Int?)
