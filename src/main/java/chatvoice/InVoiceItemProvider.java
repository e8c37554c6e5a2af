/*
 * Renders incoming voice message rows in the chat list. The base class binds the shared parts,
 * then the row root becomes clickable and the shared voice binder runs with true.
 */
package chatvoice;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import provider.AttachmentItemBase;

public class InVoiceItemProvider extends AttachmentItemBase {

    @Override
    public int getLayoutId() {
        return R.layout.list_item_message_voice_in;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper wrapper, int position) {
        super.convert(helper, wrapper, position);
        helper.addOnClickListener(R.id.root_item);
        VoiceMessageHelper.bindVoiceMessage(mContext, helper, wrapper, true);
    }

    @Override
    public int viewType() {
        // Keeps this row apart from the outgoing voice row, which returns 4.
        return 3;
    }
}
