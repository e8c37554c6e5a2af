/*
 * Attaches an anti-spam option to an outgoing IM message just before it is sent. The config id is
 * taken from the logged-in user's settings, with one id for text and another for image. The
 * message is changed in place and returned, so callers can pass the result straight to the send
 * call.
 */
package app.chat2;

import android.text.TextUtils;

import app.im.ChatUserInfo;
import app.im.ImSdkManager;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

/**
 * 网易易盾
 */
public class AntiSpamHelper {

    /**
     * Returns null for a null message. Otherwise it returns the same instance, and an option is
     * attached even when needAntiSpam is false, so the enable flag is always set explicitly. Types
     * other than text and image get only the flag, with no config id.
     */
    public static <T extends IMMessage> T applyAntiSpam(final T message, boolean needAntiSpam) {
        if (message == null) {
            return null;
        } else {
            NIMAntiSpamOption option = new NIMAntiSpamOption();
            option.enable = needAntiSpam;
            if (needAntiSpam) { //反垃圾
                if (message.getMsgType() == MsgTypeEnum.text) {
                    ChatUserInfo vo = ImSdkManager.getLoginUser();
                    String s = "";
                    if (vo != null && vo.getDunInfo() != null)
                        s = vo.getDunInfo().text_normal;
                    // A missing user, missing settings or an empty per-user id falls back to the
                    // fixed text id, so an enabled text option always carries a non-empty config
                    // id.
                    if (TextUtils.isEmpty(s))
                        s = "YOUR_TEXT_ANTISPAM_ID";
                    option.antiSpamConfigId = s;
                } else if (message.getMsgType() == MsgTypeEnum.image) {
                    ChatUserInfo vo = ImSdkManager.getLoginUser();
                    String s = "";
                    if (vo != null && vo.getDunInfo() != null)
                        s = vo.getDunInfo().image_normal;
                    if (TextUtils.isEmpty(s))
                        s = "YOUR_IMAGE_ANTISPAM_ID";
                    option.antiSpamConfigId = s;
                }
            }
            message.setNIMAntiSpamOption(option);
            return message;
        }
    }
}
