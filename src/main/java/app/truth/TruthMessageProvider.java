/*
 * Renders a truth-or-dare notification in the voice room message list, inside the shared base
 * layout. The row shows the sender-and-receiver title line, a line break, then the game
 * description.
 */
package app.truth;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.truth.TruthHelperKt;
import cn.lannenia.im.custom.truth.TruthNotificationAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

import app.provider.BaseMessageProvider;

/**
 * A truth-or-dare message on the voice room's public screen: who asks whom, then the game's text.
 */
public class TruthMessageProvider extends BaseMessageProvider {
    @Override
    public int viewType() {
        // Type 58 identifies this provider's rows to the list, so it must differ from the view
        // types of the other providers.
        return 58;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_base;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(data);
        // Only a TruthNotificationAttachment sets the text; any other command is ignored.
        if (bean instanceof TruthNotificationAttachment) {
            TruthNotificationAttachment truth = (TruthNotificationAttachment) bean;
            holder.setText(R.id.tv_content, TruthHelperKt.getGameTitleStr(truth.getSender(), truth.getReceiver(), false)
                    .append("\n").append(truth.getGame_desc()));
        }
    }
}
