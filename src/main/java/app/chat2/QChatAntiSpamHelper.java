/*
 * Does the same job as AntiSpamHelper for QChat send parameters: it picks the logged-in user's
 * text or image anti-spam business id by message type and attaches the option to the param. The
 * option carries only the business id. When needAntiSpam is false, or the type is neither text nor
 * image, an empty option is still attached.
 */
package app.chat2;

import android.text.TextUtils;

import app.im.ChatUserInfo;
import app.im.ImSdkManager;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamOption;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;

/**
 * 网易易盾
 */
public class QChatAntiSpamHelper {
    /**
     * A null param returns null. Otherwise the same param instance is changed and returned.
     */
    public static QChatSendMessageParam applyAntiSpam(final QChatSendMessageParam param, boolean needAntiSpam) {
        if (param == null) {
            return null;
        } else {
            QChatMessageAntiSpamOption option = new QChatMessageAntiSpamOption();
            if (needAntiSpam) { //反垃圾
                if (param.getType() == MsgTypeEnum.text) {
                    ChatUserInfo vo = ImSdkManager.getLoginUser();
                    String s = "";
                    if (vo != null && vo.getDunInfo() != null)
                        s = vo.getDunInfo().text_normal;
                    // A missing user, missing settings or an empty per-user id falls back to the
                    // fixed text business id.
                    if (TextUtils.isEmpty(s))
                        s = "YOUR_TEXT_ANTISPAM_ID";
                    option.setAntiSpamBusinessId(s);
                } else if (param.getType() == MsgTypeEnum.image) {
                    ChatUserInfo vo = ImSdkManager.getLoginUser();
                    String s = "";
                    if (vo != null && vo.getDunInfo() != null)
                        s = vo.getDunInfo().image_normal;
                    if (TextUtils.isEmpty(s))
                        s = "YOUR_IMAGE_ANTISPAM_ID";
                    option.setAntiSpamBusinessId(s);
                }
            }
            param.setAntiSpamOption(option);
            return param;
        }
    }
}
