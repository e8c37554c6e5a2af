package lantaren;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import app.provider.BaseMessageProvider;

/**
 * A member entering the voice room, on its public screen: the message's text. No branch of
 * RoomMessageAdapter.getViewType gives this view type yet.
 */
public class VoiceRoomInProvider extends BaseMessageProvider {
    @Override
    public int viewType() {
        return 64;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_base;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
        holder.setText(R.id.tv_content, data.getMessage());
    }
}
