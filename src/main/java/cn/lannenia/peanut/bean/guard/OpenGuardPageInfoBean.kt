/*
 * Bundles one user's guard data for a voice room: ids, guard and pay type, badge, effect and
 * position strings, expiry and pricing.
 */
package cn.lannenia.peanut.bean.guard

/**
 * Only effective_date may be null; diamonds is a single-day price and day a count.
 */
class OpenGuardPageInfoBean(
    /**
     * 用户id
     */
    val uid: Long,

    /**
     * 房间id
     */
    val voice_room_id: Long,

    /**
     * 已开通守护类型
     */
    val five_room_guard_type: String,

    /**
     * 开通计费方式
     */
    val five_room_pay_type: String,

    /**
     * 守护标志
     */
    val guard_badge_url: String,

    /**
     * 入场特效
     */
    val guard_enter_effect: String,

    /**
     * 守护位置标志
     */
    val guard_position_url: String,

    /**
     * 过期时间
     */
    val effective_date: String?,

    /**
     * 单日价格
     */
    val diamonds: Int,

    /**
     * 天数
     */
    val day: Int
)
