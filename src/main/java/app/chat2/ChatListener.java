package app.chat2;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.im.bean.QChatMessageWrapper;

import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.List;

/**
 * ChatInputPanel reaches this through presenter.getChatListener() for sends, refreshes and action
 * clicks.
 */
public interface ChatListener extends MessageListener {

    void onRecordFinished(File data, long durarion);

    /**
     * 进度听取
     */
    void onAttachmentProgress(AttachmentProgress progress);

    void onMessageUpdated(IMMessage message);

    void onMessageRefresh(IMMessage message);

    void onMessagesLoaded(List<IMMessage> list);

    void onAdapterCreated(MessageWrapperAdapter messageWrapperAdapter);

    void onMoreClicked();

    void onMessageAction(String type, IMMessageWrapper im);

    void onExtraAction();

    void onQChatMessageAction(String type, QChatMessageWrapper wrapper);

    boolean isActive();

    /**
     * scroll to latest
     */
    void onRefresh(boolean success);

    /**
     * options is an action key such as "action_image", "action_gift" or "GAME_ITEM_CLICK".
     */
    void onActionClicked(String options);

    /**
     * Image emojis from ChatInputPanel are sent with forced set to true.
     */
    void sendImageFile(File payload, boolean forced);

    /**
     * 发送文字内容
     */
    void onTextSent(String payload, boolean hasExtra);

}
