/*
 * Renders a voice-room broadcast message: when the command in the message is a
 * VoiceRoomCommonBroadcastAttachment, it paints the content text view with a rounded background in
 * the attachment's colour, or with the shared message shape when no usable colour is given. It
 * then fills the view with clickable highlight spans plus image spans and enables link taps. Other
 * attachment types leave the recycled view as it was.
 */
package im.adapter.item;

import android.graphics.drawable.PaintDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.provider.BaseMessageProvider;
import app.util.AppUtils;
import app.util.DensityUtils;
import cn.lannenia.common.span.SpanHelper;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.VoiceRoomCommonBroadcastAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

public class BroadcastProvider extends BaseMessageProvider {
  /**
   * Pixel values cached on the instance; zero means not yet computed, so convert() fills them on
   * first bind from 18 dp and 6 dp.
   */
  public int bgPadding;
  public int cornerRadius;

  @Override public int viewType() {
    return 51;
  }

  @Override public int layout() {
    return R.layout.item_message_voice_room_broadcast;
  }

  @Override
  public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
    IAttachmentBean attachment = CommandAttachmentUtil.getCommand(data);

    TextView tvContent = holder.getView(R.id.tv_content);
    if (attachment instanceof VoiceRoomCommonBroadcastAttachment) {
      // sizes are resolved lazily once a context is available
      if (bgPadding == 0) {
        bgPadding = DensityUtils.dp2px(mContext, 18);
      }
      if (cornerRadius == 0) {
        cornerRadius = DensityUtils.dp2px(mContext, 6);
      }

      VoiceRoomCommonBroadcastAttachment broadcast = (VoiceRoomCommonBroadcastAttachment)attachment;
      if (!TextUtils.isEmpty(broadcast.getBgColor())) {
        // Any exception while parsing or applying the colour falls back to the same default shape
        // used for an empty colour.
        try{
          int color = AppUtils.parseColorSafe(broadcast.getBgColor());
          PaintDrawable paintDrawable = new PaintDrawable(color);
          paintDrawable.setCornerRadius(cornerRadius);
          tvContent.setBackground(paintDrawable);
        }catch (Exception e){
          tvContent.setBackgroundResource(R.drawable.shape_room_message_bg);
        }
      } else {
        tvContent.setBackgroundResource(R.drawable.shape_room_message_bg);
      }

      SpannableString content =
          AppUtils.buildClickableHighLightSpan(mContext, broadcast.getDesc(true),
              broadcast.getHighLights(), R.color.white, highLightClickListener);
      SpanHelper.loadImageSpans(mContext, tvContent, content, bgPadding, bgPadding);
      tvContent.setText(content);

      // Without LinkMovementMethod the clickable spans built above would not receive taps.
      tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }
}
