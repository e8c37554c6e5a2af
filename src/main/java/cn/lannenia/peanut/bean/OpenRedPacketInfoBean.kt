package cn.lannenia.peanut.bean

/**
 * 抢语音房红包的结果：amount 抢到的钻石；status 0 已过期，1 已被抢完（没抢到），其它为抢到了
 */
class OpenRedPacketInfoBean(
    var amount: Int = 0,
    var status: Int = 0
)
