package app.chat2;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.im.bean.QChatMessageWrapper;

import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.List;

/**
 * ChatInputPanel reaches this through presenter.getOwner() for sends, refreshes and action
 * clicks.
 */
public interface ChatListener extends MessageListener {

    void onFileDownloaded(File data, long durarion);

    /**
     * 进度听取
     */
    void updateAttachmentProgress(AttachmentProgress progress);

    void onMessageResent(IMMessage message);

    void onMessageAdded(IMMessage message);

    void onMessagesReceived(List<IMMessage> list);

    void onAdapterReady(MessageWrapperAdapter messageWrapperAdapter);

    void onMoreClicked();

    void onMessageAction(String type, IMMessageWrapper im);

    void onDataChanged();

    void onQChatMessage(String type, QChatMessageWrapper wrapper);

    boolean canSend();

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
    void onFileReady(File payload, boolean forced);

    /**
     * 发送文字内容
     */
    void onTextSent(String payload, boolean hasExtra);

    /**
     * An avatar tapped in a chat-room or voice-room list; other lists open the profile themselves.
     */
    default void onAvatarClick(MessageWrapperAdapter message) {
    }
}
