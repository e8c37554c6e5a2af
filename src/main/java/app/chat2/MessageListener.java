/*
 * Defines the events a chat screen receives: read receipts, incoming and added messages, the
 * recent-contact list being loaded or changed, and the session id the listener belongs to. It
 * extends Observer, so implementers must also handle the generic update(Observable, Object) call.
 */
package app.chat2;

import cn.lannenia.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.Observer;

public interface MessageListener extends Observer {

    void onRefresh2();

    /**
     * 收到消息回执
     */
    void onMessageReceiptsReceived(List<MessageReceipt> receipts);

    /**
     * 消息接收
     */
    void onReceiveMessage(IMessageWrapper messages);


    /**
     * 最近会话列表接收
     */
    void onRecentContactsLoaded(List<RecentContact> contacts);

    String getSessionId();

    void onRecentContactChanged(RecentContact contact);

    void addMessage(IMessageWrapper messages);
}
