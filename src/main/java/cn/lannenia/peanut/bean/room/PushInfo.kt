package cn.lannenia.peanut.bean.room

/**
 * 弹幕游戏的推流信息：推流地址、推流密钥和游戏码
 */
class PushInfo(
    val push_url: String?,
    val key: String?,
    val code: String?
)
