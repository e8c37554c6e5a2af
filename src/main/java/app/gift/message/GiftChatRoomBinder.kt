/*
 * Fills a chat-room gift row from a message wrapper. It extracts the command attachment, and only
 * a VoiceRoomGiftAttachment sets the text and starts loading the gift icon into the row.
 */
package app.gift.message

import android.content.Context
import android.widget.ImageView
import app.image.ImageLoaderHolder
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.VoiceRoomGiftAttachment
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * The gift row's content: the gift's icon and the attachment's own text (direct 0 is the sender's).
 */
object GiftChatRoomBinder {

    fun bindGiftChatRoom(context: Context, helper: DefaultViewHolder, data: IMessageWrapper) {
        val bean = CommandAttachmentUtil.getCommand(data)
        // Any other command returns before touching the views, so a reused holder keeps its
        // previous text and image.
        if (bean !is VoiceRoomGiftAttachment) {
            return
        }
        helper.setText(R.id.tv_content, bean.getDesc(data.direct == 0))
        ImageLoaderHolder.getInstance().load(context, helper.getView<ImageView>(R.id.iv_gift), bean.gift?.icon)
    }
}
