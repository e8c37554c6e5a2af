/*
 * Message-list provider for view type 29 that renders a highlighted tip line. convert sets the
 * text only when the attachment is a CommandAttachment whose data is a HighLightTipAttachment. Any
 * other message leaves the reused view's text as it was.
 */
package im.adapter.item

import app.util.AppUtils
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.command.HighLightTipAttachment
import com.lannenia.base.adapter.DefaultViewHolder
import app.provider.BaseMessageProvider

class RedPackageTipItem : BaseMessageProvider() {
    override fun viewType(): Int {
        return 29;
    }

    override  fun layout(): Int{
        return R.layout.layout_item_red_package_tip;
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper , position: Int) {
        val msgAttachment = data.attachment
        if (msgAttachment is CommandAttachment) {
            val attachment: CommandAttachment = msgAttachment;
            if (attachment.data is HighLightTipAttachment) {
                val highLightTipAttachment: HighLightTipAttachment = attachment.data as HighLightTipAttachment
                // tip_msg goes through AppUtils.buildHighLightSpan with the 999999 color resource
                // before being set on the tip view.
                helper.setText(R.id.tv_open_red_package_tips,AppUtils.buildHighLightSpan(mContext,highLightTipAttachment.tip_msg, R.color.color_999999));
            }
        }
    }

}
