/*
 * Shows a highlight tip message. It reads the attachment straight from the message, and only when
 * it is a CommandAttachment holding a HighLightTipAttachment does it build tip_msg into highlight
 * spans on a white base colour and set them as the content text.
 */
package im.adapter.item;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.HighLightTipAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.provider.BaseMessageProvider;
import app.util.AppUtils;

public class HighLightTipProvider extends BaseMessageProvider {

  @Override
  public int viewType() {
    return 29;
  }

  @Override
  public int layout() {
    return R.layout.item_message_voice_room_base;
  }

  @Override
  public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
    // Any other attachment leaves the text view untouched, so a recycled row keeps its earlier
    // content.
    MsgAttachment attachment = data.getAttachment();
    if (attachment instanceof CommandAttachment) {
      IAttachmentBean command = ((CommandAttachment)attachment).getData();
      if (command instanceof HighLightTipAttachment) {
        CharSequence spanText =
            AppUtils.buildHighLightSpan(mContext, ((HighLightTipAttachment)command).tip_msg,
                R.color.white);
        holder.setText(R.id.tv_content, spanText);
      }
    }
  }
}
