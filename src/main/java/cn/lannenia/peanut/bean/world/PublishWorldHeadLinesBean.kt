package cn.lannenia.peanut.bean.world

/** 抢头条的请求体：出价、头条文案、发布者所在房间和进房来源 */
class PublishWorldHeadLinesBean(
    val diamonds: Int,
    val head_lines_text: String,
    val voice_room_id: Long,
    val source: String?,
)
