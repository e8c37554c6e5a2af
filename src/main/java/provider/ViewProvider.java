package provider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import app.provider.BaseMessageProvider;

/**
 * A room message row: the sender's nick over fl_msg_container, which the room adapter fills with getLayoutId.
 */
public abstract class ViewProvider extends BaseMessageProvider {

    public abstract int getLayoutId();

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_view;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        helper.setText(R.id.tv_nick, data.getNickName());
    }
}
