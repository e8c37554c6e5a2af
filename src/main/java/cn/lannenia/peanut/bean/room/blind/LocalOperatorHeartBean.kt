package cn.lannenia.peanut.bean.room.blind

/**
 * 操作心动
 */
class LocalOperatorHeartBean(
    val sex: Int = 0,
    val seatIndex: Int = -1,
    val rateValue:Long = 0
){
}
