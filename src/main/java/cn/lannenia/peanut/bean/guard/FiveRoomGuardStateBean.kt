/*
 * Pairs a user id with that user's five-room guard type string.
 */
package cn.lannenia.peanut.bean.guard

class FiveRoomGuardStateBean(
    /**
     * 用户id
     */
    val uid: Long,

    /**
     * 用户当前五人房守护状态
     */
    val five_room_guard_type: String
)
