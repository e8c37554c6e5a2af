/*
 * Float-screen attachment carrying two activity avatars, exposed through the TwinAvatar getters so
 * callers can read both without knowing the field names, and identified by message type
 * ACTIVITY_TWIN and numeric type 76.
 */
package cn.lannenia.im.custom.fscreen

import cn.lannenia.im.custom.command.FloatScreenMsgAttachment
import cn.lannenia.im.custom.command.TwinAvatar

/**
 * 双头像数据
 */
open class TwinScreenMsgAttachment : FloatScreenMsgAttachment(), TwinAvatar {

    var activity_avatar_one: String? = null
    var activity_avatar_two: String? = null

    override fun getFirstAvatar(): String? {
        return activity_avatar_one
    }

    override fun getMsgType(): String {
        return "ACTIVITY_TWIN"
    }

    override fun getSecondAvatar(): String? {
        return activity_avatar_two
    }

    override fun getType(): Int {
        return 76
    }
}
