/*
 * Describes a gift message. getDesc formats the gift count and name with one of two string
 * resources, chosen by whether the current user sent it. It falls back to a generic gift string
 * when gift is null.
 */
package cn.lannenia.im.custom.command

import androidx.annotation.Keep
import app.util.AppUtils
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.lannenia.work.bean.GiftBean

/**
 * 礼物 消息
 */
@Keep
class GiftAttachment : IAttachmentBean {
    var gift: GiftBean? = null
    override fun getMsgType(): String = "CHAT_TIP"
    override fun getType(): Int = 19

    override fun getDesc(isSelf: Boolean): String {
        return gift?.let {
            if (isSelf) {
                AppUtils.getFormattedString(R.string.gift_send_self, it.giftNum, gift!!.name)
            } else {
                AppUtils.getFormattedString(R.string.gift_send, it.giftNum, gift!!.name)
            }
        } ?: AppUtils.getFormattedString(R.string.gift)
    }
}
