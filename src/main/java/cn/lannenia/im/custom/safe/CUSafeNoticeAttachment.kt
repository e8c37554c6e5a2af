/*
 * Data bean for a safety notice popup, holding title, content, button text and scheme plus
 * optional uid and tag lists, identified by message type POPUP, numeric type -1 and an empty
 * description.
 */
package cn.lannenia.im.custom.safe

import androidx.annotation.Keep

import cn.lannenia.im.custom.IAttachmentBean

/**
 * 安全提示弹窗
 */
@Keep
class CUSafeNoticeAttachment : IAttachmentBean {

    val force: Int = 1

    val type: String = ""

    val title: String = ""

    /**
     * 描述
     */
    val content: String = ""

    val btn_text: String = ""

    val btn_scheme: String = ""

    var uids: ArrayList<Long>? = null

    var safe_tags: ArrayList<String>? = null

    override fun getDesc(flag: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "POPUP"
    }

    override fun getType(): Int {
        return -1
    }
}
