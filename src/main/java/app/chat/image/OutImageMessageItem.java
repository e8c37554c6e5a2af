/*
 * Provides the outgoing image row with view type 6, built on the right-side provider base. It
 * binds with isOutgoing true, so tapping opens the viewer even when the image is locked. No
 * long-click is registered on the image here.
 */
package app.chat.image;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import provider.BaseRightAttachmentProvider;

public class OutImageMessageItem extends BaseRightAttachmentProvider {

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_message_img_out;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        super.convert(helper, item, position);
        ImageMessageHelper.bindImage(mContext, helper, item,true);
    }
}
