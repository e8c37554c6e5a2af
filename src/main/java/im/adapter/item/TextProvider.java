/*
 * Binds a plain message by putting its message text into the content view of the shared base
 * layout.
 */
package im.adapter.item;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import app.provider.BaseMessageProvider;

public class TextProvider extends BaseMessageProvider {
  @Override public int viewType() {
    return 7;
  }

  @Override public int layout() {
    return R.layout.item_message_voice_room_base;
  }

  @Override
  public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
    // No attachment check is made: every message routed here is shown as text.
    holder.setText(R.id.tv_content, data.getMessage());
  }
}
