package im.adapter.item;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.PokeAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import app.provider.BaseMessageProvider;

/**
 * A poke in the one-to-one chat: a centred tip naming the other side, the name coloured.
 */
public class PokeTipItem extends BaseMessageProvider {
    @Override
    public int viewType() {
        // MessageListPanel looks for 44 to play the poke animation.
        return 44;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_poke_tip;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(data);
        if (bean instanceof PokeAttachment) {
            boolean isSender = data.getDirect() == MsgDirectionEnum.Out.getValue();
            helper.setText(R.id.tv_poke_tips, ((PokeAttachment) bean).getContentDesc(isSender));
        }
    }
}
