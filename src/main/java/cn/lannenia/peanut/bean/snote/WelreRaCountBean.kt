/*
 * Holds per-user counters and a fly interval, all mutable and with no defaults.
 */
package cn.lannenia.peanut.bean.snote

class WelreRaCountBean(
    var uid: Long,
    var fishing_cnt: Int,
    var publish_cnt: Int,
    var peek_day_count: Int,
    var fly_interval: Long,
    var fly_count: Int
)
