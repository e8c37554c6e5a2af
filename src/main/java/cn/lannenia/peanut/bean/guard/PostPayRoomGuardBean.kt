/*
 * Carries a guard type plus nullable live record and voice room ids.
 */
package cn.lannenia.peanut.bean.guard

class PostPayRoomGuardBean(
    /**
     * 守护类型
     */
    val five_room_guard_type: String,

    /**
     * 开播记录id
     */
    val live_record_id: Long?,

    /**
     * 房间id
     */
    val voice_room_id: Long?
)
