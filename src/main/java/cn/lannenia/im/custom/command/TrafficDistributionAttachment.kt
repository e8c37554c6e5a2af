/*
 * Custom message attachment that identifies itself with type code 103 and message type
 * DISTRIBUTE_POP, and returns an empty description whatever simple is.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.custom.IAttachmentBean

/**
 * 流量分成推荐语自定义消息类型
 * @param bg 背景图
 */
class TrafficDistributionAttachment(
    val bg: String? = "",
    //推荐时对应拉群的公会id
    val guild_id: Long? = 0L,
) : IAttachmentBean {
    override fun getType(): Int {
        return 103
    }

    override fun getMsgType(): String {
        return "DISTRIBUTE_POP"
    }

    override fun getDesc(simple: Boolean): CharSequence {
        return ""
    }
}
