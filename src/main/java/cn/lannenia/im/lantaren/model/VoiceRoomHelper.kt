/*
 * Turns a room's seat type string into a seat count.
 */
package cn.lannenia.im.lantaren.model

/**
 * 语音房辅助类
 *
 * @constructor Create empty Voice room helper
 */
class VoiceRoomHelper {

    companion object {

        /**
         * 获取当前语音房座位数
         */
        @JvmStatic
        fun getLantaRenSeatType(lantaRenInfo: VoiceRoomInfo): Int {
            // Example: "EIGHT_SEAT" gives 8, while null or any string not listed here gives 9.
            return when (lantaRenInfo.seatType) {
                "TWO_SEAT" -> {
                    2
                }
                "FIVE_SEAT" -> {
                    5
                }
                "SEVEN_SEAT" -> {
                    7
                }
                "EIGHT_SEAT" -> {
                    8
                }
                "TEN_SEAT" -> {
                    10
                }
                else -> {
                    9
                }
            }
        }
    }


}
