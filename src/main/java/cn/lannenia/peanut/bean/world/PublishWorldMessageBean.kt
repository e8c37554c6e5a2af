package cn.lannenia.peanut.bean.world

/** 发世界消息的请求体：发布者所在房间、进房来源和消息内容 */
class PublishWorldMessageBean(
    val voice_room_id: Long,
    val source: String?,
    val content: String,
)
