/*
 * Chat-room message that draws one random value when it is built, keeps a showAnim flag, and uses
 * a fixed resource string as its summary.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;

import java.util.Random;

import app.util.AppContextHolder;

public class ChatCropsAttachment extends ChatRoomBaseAttachment {

    public int  value;

    public boolean showAnim;

    public ChatCropsAttachment() {
        random();
    }

    private void random() {
        Random random = new Random();
        // nextInt(6) yields 0 to 5, so adding 1 gives 1 to 6; every new instance draws its own
        // value.
        value = random.nextInt(6) + 1;
    }

    @Override
    public String getMsgType() {
        return "CHAT_CROPS_MSG";
    }

    @Override
    public int getType() {
        return 45;
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return AppContextHolder.getAppContext().getString(R.string.anim_message);
    }
}
