package app.message2;

import app.provider.BaseMessageProvider;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * Fallback row for messages with no matching provider. It binds nothing.
 */
public class UndefinedMessageProvider extends BaseMessageProvider {

    @Override
    public int layout() {
        return R.layout.layout_item_message_undef;
    }

    @Override
    public int viewType() {
        // -1 keeps this view type apart from the real message types.
        return -1;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {

    }
}
