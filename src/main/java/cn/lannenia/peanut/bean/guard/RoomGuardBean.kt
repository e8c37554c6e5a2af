/*
 * Describes one guard user: id, nickname, age, sex, avatar, guard image, rank, remaining time,
 * level type.
 */
package cn.lannenia.peanut.bean.guard

/**
 * uid, age and sex are required; every other field may be null.
 */
class RoomGuardBean(
    /**
     * 用户id
     */
    val uid: Long,

    /**
     * 守护用户昵称
     */
    val nick_name: String?,

    /**
     * 年龄
     */
    val age: Int,

    /**
     * 性别
     */
    val sex: Int,

    /**
     * 用户头像
     */
    val avatar: String?,

    /**
     * 守护位置标志
     */
    val guard_url: String?,

    /**
     * 守护类型
     */
    val rank: String?,

    /**
     * 勋章过期时间
     */
    val remaining_time: String?,

    /**
     * 等级类型
     */
    val level_type: String?
)
