package cn.lannenia.peanut.bean

/**
 * 房间基类
 *
 * @property[voice_room_id] 房间id
 * @property[password] 房间密码
 */
abstract class Room(
    val password: String = "",
    val voice_room_id: Long = 0L
)
