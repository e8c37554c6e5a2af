/*
 * Message that draws a random value when it is built, keeps a showAnim flag, and shares its
 * summary resource with ChatCropsAttachment.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.Random;

import app.util.AppContextHolder;

public class ChatGuessAttachment implements IAttachmentBean {

    public int  value;

    public boolean showAnim;

    public ChatGuessAttachment() {
        random();
    }

    private void random() {
        Random random = new Random();
        // nextInt(3) yields 0 to 2, so value ends up as 1, 2 or 3, never 0.
        value = random.nextInt(3) + 1;
    }

    @Override
    public String getMsgType() {
        return "CHAT_GUESS_MSG";
    }

    @Override
    public int getType() {
        return 44;
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return AppContextHolder.getAppContext().getString(R.string.anim_message);
    }
}
