package app.gift.message;

import android.content.Context;
import android.widget.ImageView;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.GiftAttachment;

import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoaderHolder;
import provider.AttachmentItemBase;

/**
 * A received gift in the one-to-one chat: the gift's icon and the attachment's text.
 */
public class GiftInProvider extends AttachmentItemBase {
    @Override
    public int viewType() {
        return 16;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_message_gift_chat_room;
    }

    @Override
    public void convert(BaseViewHolder helper, IAttachmentBean item) {
        bindGift(mContext, helper, item, false);
    }

    /** isSelf picks the sender's text. Any other bean leaves the views as they were. */
    static void bindGift(Context context, BaseViewHolder helper, IAttachmentBean item, boolean isSelf) {
        if (item instanceof GiftAttachment) {
            GiftAttachment attachment = (GiftAttachment) item;
            helper.setText(R.id.tv_content, attachment.getDesc(isSelf));
            if (attachment.getGift() != null) {
                ImageLoaderHolder.getInstance().load(context, (ImageView) helper.getView(R.id.iv_gift), attachment.getGift().getIcon());
            }
        }
    }
}
