/*
 * Holds one program entry: guest avatar, nickname, tip text, start and end times, dance seconds
 * and uid.
 */
package cn.lannenia.peanut.bean

data class DiscoProgramItemBean(
    val avatar: String? = "",
    val desc_tip: String? = "",
    val nick_name: String? = "",
    val start_time: Long? = 0,//开始时间
    val end_time: Long? = 0,//结束时间
    val dance_seconds: Long? = 0,//跳舞时长
    val uid: Long? = 0,//嘉宾uid
)
