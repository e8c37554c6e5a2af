/*
 * Float-screen attachment with a single avatar string, identified by message type ONE_AVATAR and
 * numeric type 93.
 */
package cn.lannenia.im.custom.fscreen

import cn.lannenia.im.custom.command.FloatScreenMsgAttachment

/**
 * 单头像数据
 */
class OnceScreenMsgAttachment : FloatScreenMsgAttachment() {

    val avatar: String? = null

    override fun getMsgType(): String {
        return "ONE_AVATAR"
    }

    override fun getType(): Int {
        return 93
    }
}
