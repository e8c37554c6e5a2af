package provider;

import cn.lannenia.im.R;

/**
 * A sent message row: the same parts as a received one, drawn on the right.
 */
public abstract class BaseRightAttachmentProvider extends AttachmentItemBase {

    @Override
    public int layout() {
        return R.layout.list_item_message_base_out;
    }
}
