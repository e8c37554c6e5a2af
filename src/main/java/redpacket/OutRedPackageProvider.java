package redpacket;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import provider.BaseRightAttachmentProvider;

/**
 * A sent red packet in the one-to-one chat, drawn on the right like InRedPackageProvider's row.
 */
public class OutRedPackageProvider extends BaseRightAttachmentProvider {
    @Override
    public int viewType() {
        return 27;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_message_red_package;
    }

    @Override
    public void convert(BaseViewHolder helper, IAttachmentBean item) {
        InRedPackageProvider.bindRedPackage(helper, item);
    }
}
