package cn.lannenia.peanut.bean

/**
 * 发语音房红包的请求体：钻石数、个数、几秒后开抢、房间 id 和房间名
 */
class SendRedPacketBody(
    var amount: Int = 0,
    var number: Int = 0,
    var receive_second: Int = 0,
    var room_id: Long = 0,
    var room_name: String = ""
)
