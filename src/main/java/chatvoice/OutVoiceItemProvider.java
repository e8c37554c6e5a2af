/*
 * Renders outgoing voice message rows on the right-side attachment base. It mirrors the incoming
 * provider except for the layout, the view type and the binder flag.
 */
package chatvoice;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import provider.BaseRightAttachmentProvider;

public class OutVoiceItemProvider extends BaseRightAttachmentProvider {
    @Override
    public int getLayoutId() {
        return R.layout.list_item_message_voice_out;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper wrapper, int position) {
        super.convert(helper, wrapper, position);
        helper.addOnClickListener(R.id.root_item);
        // The flag is false here and true in the incoming provider; it is the only binder argument
        // that differs between the two.
        VoiceMessageHelper.bindVoiceMessage(mContext, helper, wrapper, false);
    }

    @Override
    public int viewType() {
        return 4;
    }
}
