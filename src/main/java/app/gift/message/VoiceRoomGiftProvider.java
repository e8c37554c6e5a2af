/*
 * Renders a voice-room gift message as one line of text plus the gift image. The base provider's
 * binding runs first. The text is then built from the send string, the target users' nicknames,
 * and the gift name with its count.
 */
package app.gift.message;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.VoiceRoomGiftAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.GiftBean;

import app.gift6.GiftUtils;
import app.image.ImageLoaderHolder;
import provider.ViewProvider;

/**
 * 语音房公屏的礼物消息：送礼人的昵称下面是“送给谁 礼物 x数量”和礼物图片
 */
public class VoiceRoomGiftProvider extends ViewProvider {

    @Override
    public int viewType() {
        return 24;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_message_gift_chat_room;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(data);
        if (!(bean instanceof VoiceRoomGiftAttachment)) {
            return;
        }
        VoiceRoomGiftAttachment attachment = (VoiceRoomGiftAttachment) bean;
        // Nicknames follow a single space before the first and the enumeration comma between later
        // ones. Null users are skipped without consuming the separator. Example: targets A, null,
        // B give the send string followed by " A、B".
        StringBuilder content = new StringBuilder(mContext.getString(R.string.txt_send));
        String separator = " ";
        if (attachment.getTargetUsers() != null) {
            for (IMUserInfo user : attachment.getTargetUsers()) {
                if (user != null) {
                    content.append(separator).append(user.nick_name);
                    separator = "、";
                }
            }
        }
        GiftBean gift = attachment.getGift();
        // 消息里的礼物可能只带 id 和数量：名字和图片取礼物配置里的
        GiftBean shown = gift == null ? null : GiftUtils.findGiftById(gift.getId());
        if (shown == null) {
            shown = gift;
        }
        // The count always comes from the message's gift, while the name and icon come from the
        // configured gift when one is found. A null gift adds neither name nor count and passes a
        // null icon to the loader.
        if (gift != null) {
            content.append(" ").append(shown.getName()).append(" x").append(gift.getGiftNum());
        }
        helper.setText(R.id.tv_content, content);
        ImageLoaderHolder.getInstance().load(mContext, helper.getView(R.id.iv_gift), shown == null ? null : shown.getIcon());
    }
}
