/*
 * Renders a multi-part tip: the message is built into clickable highlight spans using the shared
 * highLightClickListener. The content view then gets a rounded background from the attachment's bc
 * colour, or the shared message shape when bc is null or empty, and is registered for click
 * handling.
 */
package im.adapter.item;

import android.text.TextUtils;
import android.widget.TextView;

import app.provider.BaseMessageProvider;
import app.util.AppUtils;
import app.util.ShapeUtils;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;
import androidx.core.content.ContextCompat;

public class MultiTipProvider extends BaseMessageProvider {

  @Override
  public int viewType() {
    return 30;
  }

  @Override
  public int layout() {
    return R.layout.item_message_voice_room_base;
  }

  @Override
  public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
    IAttachmentBean command = CommandAttachmentUtil.getCommand(data);
    if (command instanceof ChatRoomMultiTipAttachment) {
      TextView contentTv = holder.getView(R.id.tv_content);
      CharSequence spanText =
              AppUtils.buildClickableHighLightSpan(mContext, ((ChatRoomMultiTipAttachment)command).message,
                      ((ChatRoomMultiTipAttachment)command).hl_texts, R.color.white, highLightClickListener);
      contentTv.setText(spanText);

      String bgColor = ((ChatRoomMultiTipAttachment)command).bc;
      if(bgColor != null && !TextUtils.isEmpty(bgColor)){
        // The value 6 goes to ShapeUtils as given and the colour goes through parseColorSafe; both
        // are applied on every bind because the view may be recycled from a row with another
        // background.
        ShapeUtils.setRoundBackground(contentTv,6,AppUtils.parseColorSafe(((ChatRoomMultiTipAttachment)command).bc));
      }else {
        contentTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_room_message_bg));
      }
      holder.addOnClickListener(R.id.tv_content);
    }
  }
}
