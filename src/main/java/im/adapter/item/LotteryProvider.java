/*
 * Renders a lottery result message: it tints the content view with a rounded, partly transparent
 * background from the attachment's colour. It then passes the message, highlight texts,
 * placeholder and reward gifts to GiftTextHighlighter to fill the text, and registers the view for
 * click handling.
 */
package im.adapter.item;

import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.widget.TextView;

import app.message2.GiftTextHighlighter;
import app.provider.BaseMessageProvider;
import app.util.DensityUtils;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatRoomLotteryAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.Gift;

public class LotteryProvider extends BaseMessageProvider {

  @Override public int viewType() {
    return 41;
  }

  @Override public int layout() {
    return R.layout.item_message_voice_room_lottery;
  }

  @Override
  public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
    IAttachmentBean attachment = CommandAttachmentUtil.getCommand(data);
    TextView tvPlaceholder = holder.getView(R.id.tv_content);
    if (attachment instanceof ChatRoomLotteryAttachment) {
      ChatRoomLotteryAttachment body = (ChatRoomLotteryAttachment)attachment;

      try{
        String color = body.background_color;
        // Adds a missing leading '#', so "FF8800" becomes "#FF8800"; a null or unparsable colour
        // throws and is caught below, giving the default shape.
        if(!color.contains("#")){
          color = "#" + color;
        }
        int cc = Color.parseColor(color);
        PaintDrawable paintDrawable = new PaintDrawable(cc);
        paintDrawable.setCornerRadius(DensityUtils.dp2px(mContext, 6));
        // 153 of 255 gives 60% opacity.
        paintDrawable.setAlpha(153); //设置透明度
        tvPlaceholder.setBackground(paintDrawable);
      }catch (Exception e){
        tvPlaceholder.setBackgroundResource(R.drawable.shape_room_message_bg);
      }

      Gift[] gifts;
      // A null or empty rewards list becomes a zero-length array, so the highlighter always
      // receives a non-null gift array.
      if (body.rewards != null && body.rewards.size() > 0) {
        gifts = new Gift[body.rewards.size()];
        body.rewards.toArray(gifts);
      } else {
        gifts = new Gift[0];
      }
      GiftTextHighlighter.highlightGifts(mContext, tvPlaceholder, body.message, body.hl_texts,
          body.placeholder, gifts);
      holder.addOnClickListener(R.id.tv_content);
    }
  }
}
