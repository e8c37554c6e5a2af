/*
 * Holds a world headline system message with its text, sender identity and display fields,
 * diamonds, linked voice room id and three timing values, each starting empty or zero. It reports
 * type WORLD_HEAD_SYS, code -1 and an empty description.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.custom.IAttachmentBean
import com.lannenia.work.bean.UserColorfulNickNameInfoBean

class WorldHeadSysAttachment : IAttachmentBean {
    var head_lines_text: String = ""
    var vip_type: String? = null
    var uid: Long = 0
    var colorful_nick: UserColorfulNickNameInfoBean? = null
    var nick_name: String = ""//昵称
    var avatar: String = "" //头像
    var diamonds: Long = 0
    var voice_room_id: Long = 0
    var version: Long = 0L
    var buffer_time: Long = 0L
    var effective_time: Long = 0L
    override fun getDesc(isSelf: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "WORLD_HEAD_SYS"
    }

    override fun getType(): Int {
        return -1
    }
}
