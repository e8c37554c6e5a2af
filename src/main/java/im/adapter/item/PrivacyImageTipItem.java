package im.adapter.item;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.PrivacyImageAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import app.provider.BaseMessageProvider;

/**
 * A privacy photo unlocked: a centred tip, the sender's own text or the receiver's (free or
 * with the diamond cost). One instance per view type of the pair (46 sent, 47 received).
 */
public class PrivacyImageTipItem extends BaseMessageProvider {
    private final int viewType;

    public PrivacyImageTipItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_privacy_image_tip;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(data);
        if (bean instanceof PrivacyImageAttachment) {
            boolean isSender = data.getDirect() == MsgDirectionEnum.Out.getValue();
            helper.setText(R.id.tv_privacy_image_tips, bean.getDesc(isSender));
        }
    }
}
