/*
 * Binds a text message row on the chat text layout. The AttachmentItemBase binding runs first,
 * then the shared text binder fills the content view.
 */
package app.im.render;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import provider.AttachmentItemBase;

public class QChatTextItemProvider extends AttachmentItemBase {

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        TextMessageBinder.bindTextContent(mContext, helper, data);
    }

    @Override public int getLayoutId() {
        return R.layout.list_item_message_text_q_chat;
    }

    @Override public int viewType() {
        return 1;
    }

}
