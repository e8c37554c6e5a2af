/*
 * Provides the incoming image row with view type 5 and the incoming layout. After the base binding
 * it makes the image long-clickable, then calls the helper with isOutgoing false, so a tap on a
 * locked image goes to the adapter's child-click listener.
 */
package app.chat.image;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import provider.AttachmentItemBase;

public class ImageMessageItem extends AttachmentItemBase {

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_message_img;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        super.convert(helper, item, position);
        helper.addOnLongClickListener(R.id.image_view);
        ImageMessageHelper.bindImage(mContext, helper, item,false);
    }
}
