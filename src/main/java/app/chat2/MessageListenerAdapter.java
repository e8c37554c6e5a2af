/*
 * No-op implementation of MessageListener, so subclasses override only the events they need. It is
 * declared abstract even though it has no abstract methods, so it has to be subclassed to be used.
 */
package app.chat2;

import cn.lannenia.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.Observable;

public abstract class MessageListenerAdapter implements MessageListener {

    @Override
    public void update(Observable observable, Object o) {
    }

    @Override
    public void onRefresh2() {
    }

    @Override
    public void onMessageReceiptsReceived(List<MessageReceipt> receipts) {
    }

    @Override
    public void onReceiveMessage(IMessageWrapper messages) {
    }

    @Override
    public String getSessionId() {
        // The default session id is an empty string, not null.
        return "";
    }

    @Override
    public void onRecentContactChanged(RecentContact contact) {
    }

    @Override
    public void addMessage(IMessageWrapper messages) {
    }
}
