/*
 * Base ChatListener for one owner and session that forwards SDK message events to an attached
 * MessageListPanel. Most callbacks are empty hooks for subclasses to override. The ones that touch
 * the panel check it for null, so events that arrive before setPanel, or after the panel is set
 * back to null, are dropped silently. The session id is kept as a Long and reported as a string.
 */
package app.chat2;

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

public abstract class BasePanelListener implements ChatListener {

    public Long ownerId;
    public Long sessionId;
    public MessageListPanel panel;
    public ChatListConfig listConfig;

    /**
     * The panel is not set here, so the forwarding callbacks do nothing until setPanel is called.
     */
    public BasePanelListener(Long ownerId, Long sessionId, ChatListConfig listConfig) {
        this.ownerId = ownerId;
        this.sessionId = sessionId;
        this.listConfig = listConfig;
    }

    @Override
    public void onMoreClicked() {
    }

    @Override
    public void onRefresh2() {
    }

    @Override
    public void onRefresh(boolean b) {
        // Whatever the flag, a refresh only scrolls the panel to the newest message.
        if (panel != null)
            panel.scrollToLatest(true);
    }

    @Override
    public void onReceiveMessage(IMessageWrapper message) {
    }

    /**
     * 会话变更或删除会话变更
     *
     * @param recentContact {@link RecentContact}
     */
    @Override
    public void onRecentContactChanged(RecentContact recentContact) {
    }

    @Override
    public void addMessage(IMessageWrapper iMessageWrapper) {

    }

    @Override
    public String getSessionId() {
        // A null sessionId is returned as the text "null", not as null or an empty string.
        return String.valueOf(sessionId);
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    @Override
    public void onMessageAdded(IMMessage message) {
        // Added messages go to the panel's item refresh, while resent messages use the panel's
        // update path below.
        if (panel != null) {
            panel.refreshMessageItem(message);
        }
    }

    @Override
    public void onMessageResent(IMMessage message) {
        if (panel != null) {
            panel.onMessageUpdated(message);
        }
    }

    @Override
    public void updateAttachmentProgress(AttachmentProgress progress) {
        if (panel != null) {
            panel.onAttachmentProgress(progress);
        }
    }

    @Override
    public void onTextSent(String s, boolean b) {

    }

    @Override
    public void onAdapterReady(MessageWrapperAdapter adapter) {
    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onMessageReceiptsReceived(List<MessageReceipt> receipts) {
        if (panel != null) {
            panel.onMessageReceipts(receipts);
        }
    }

    /**
     * 最近会话列表接收
     *
     * @param contacts {@link RecentContact}
     */
    @Override
    public void onRecentContactsLoaded(List<RecentContact> contacts) {
    }

    @Override
    public void onFileDownloaded(File file, long size) {

    }

    /**
     * Attaching a panel turns on the forwarding callbacks, and passing null turns them back into
     * no-ops.
     */
    public void setPanel(MessageListPanel panel) {
        this.panel = panel;
    }
}
