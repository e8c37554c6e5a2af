package cn.lannenia.peanut.bean.room.blind

/**
 * 戴绿帽子结果
 */
class BlindHeardHatResultBean(
    var manSeatIndex: Int = -1,
    var manHeartValue: Long = 0L,
    var manHeardHatAvatar: String = "",
    var womanSeatIndex: Int = -1,
    var womanHeartValue: Long = 0L,
    var womanHeardHatAvatar: String = ""
) {}
