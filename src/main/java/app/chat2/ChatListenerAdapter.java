/*
 * Base ChatListener that forwards list events to a MessageListPanel given through setPresenter,
 * and action events to a ChatListConfig. The remaining callbacks are empty hooks for subclasses.
 * Every forwarding method checks its target for null first, so events arriving before
 * setPresenter, or with no config, are dropped.
 */
package app.chat2;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageWrapperAdapter;

import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.util.List;
import java.util.Observable;

import chatlist.ChatListConfig;

public abstract class ChatListenerAdapter implements ChatListener {

    /**
     * Null until setPresenter runs; attachment progress, receipts, resends, added messages and
     * refreshes all go here.
     */
    public MessageListPanel presenter;
    public String sessionId;
    /**
     * Receives message actions and input-panel action strings such as action_image, action_gift
     * and GAME_ITEM_CLICK.
     */
    public ChatListConfig listener;

    public ChatListenerAdapter(String sessionId, ChatListConfig listener) {
        this.sessionId = sessionId;
        this.listener = listener;
    }

    public void setPresenter(MessageListPanel temp) {
        this.presenter = temp;
    }

    @Override
    public void onFileDownloaded(File file, long duration) {

    }

    @Override
    public void addMessage(IMessageWrapper payload) {

    }

    @Override
    public void updateAttachmentProgress(AttachmentProgress progress) {
        if (presenter != null) {
            presenter.onAttachmentProgress(progress);
        }
    }

    @Override
    public void onMessageReceiptsReceived(List<MessageReceipt> messages) {
        if (presenter != null) {
            presenter.onMessageReceipts(messages);
        }
    }

    @Override
    public void onMessageResent(IMMessage message) {
        if (presenter != null) {
            presenter.onMessageUpdated(message);
        }
    }

    /**
     * Refreshes only that message's item instead of reloading the list.
     */
    @Override
    public void onMessageAdded(IMMessage message) {
        // 刷新单条消息
        if (presenter != null) {
            presenter.refreshMessageItem(message);
        }
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onMoreClicked() {
    }

    @Override
    public void onAdapterReady(MessageWrapperAdapter messageWrapperAdapter) {

    }

    @Override
    public void onRecentContactsLoaded(List<RecentContact> recentContacts) {

    }

    @Override
    public void onRecentContactChanged(RecentContact result) {

    }

    @Override
    public void onMessageAction(String type, IMMessageWrapper message) {
        if (listener != null) {
            listener.onMessageAction(type, message);
        }
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void onRefresh2() {
    }

    /**
     * Ignores the success flag and always scrolls to the latest message; this is how
     * ChatInputPanel's refreshChat reaches the list.
     */
    @Override
    public void onRefresh(boolean success) {
        if (presenter != null) {
            presenter.scrollToLatest(true);
        }
    }

    @Override
    public void onActionClicked(String options) {
        if (listener != null) {
            listener.onAction(options);
        }
    }

    @Override
    public void onReceiveMessage(IMessageWrapper message) {
    }

    @Override
    public void update(Observable o, Object arg) {
    }

    @Override
    public void onTextSent(String data, boolean show) {
    }

}
