package redpacket;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatRoomRedPackageAttachment;

import com.chad.library.adapter.base.BaseViewHolder;

import provider.AttachmentItemBase;

/**
 * A received red packet in the one-to-one chat: its title and state; a tap on it reaches the
 * list's child-click listener (red_packet_space), which asks the owner to open it.
 */
public class InRedPackageProvider extends AttachmentItemBase {
    @Override
    public int viewType() {
        return 26;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_message_red_package;
    }

    @Override
    public void convert(BaseViewHolder helper, IAttachmentBean item) {
        bindRedPackage(helper, item);
    }

    static void bindRedPackage(BaseViewHolder helper, IAttachmentBean item) {
        if (item instanceof ChatRoomRedPackageAttachment) {
            ChatRoomRedPackageAttachment attachment = (ChatRoomRedPackageAttachment) item;
            helper.setText(R.id.tv_red_package_title, attachment.getTitle());
            helper.setText(R.id.tv_red_package_status, attachment.getStatus());
            helper.addOnClickListener(R.id.red_packet_space);
        }
    }
}
