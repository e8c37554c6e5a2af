/*
 * Fans IM SDK events out to the MessageListener list held by ImObserverHelper. One-to-one, chat
 * room and QChat messages are wrapped and delivered only to listeners whose session id matches,
 * and status updates reach rows the same way. Receipts, contacts, user infos, upload progress and
 * revocations go to every listener. Separately, for each conversation it keeps a comma-joined set
 * of opened red packet ids in KvStore under a key prefix plus the IM id. Writes use a synchronized
 * read-modify-write, so concurrent marks do not lose ids.
 */
package app.im;

import android.text.TextUtils;

import app.chat2.MessageListener;
import app.util.KvStore;

import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.QChatMessageWrapper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import im.ImObserverHelper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Local per-conversation chat state kept across launches (the red packets this user has opened
 * in each conversation), and ImService's store of received IM events: each event goes to the
 * listeners registered in ImObserverHelper, messages only to the listener of their session.
 */
public class ChatDataStore {

    /**
     * A null session id matches no listener, so such messages reach no chat. A listener reporting
     * a null id also never matches.
     */
    private static boolean sameSession(MessageListener listener, String sessionId) {
        return sessionId != null && sessionId.equals(listener.getSessionId());
    }

    /**
     * The same wrapper instance goes to every matching listener. With no match, the message is
     * dropped without error.
     */
    private static void deliver(String sessionId, IMessageWrapper wrapper) {
        for (MessageListener listener : ImObserverHelper.getListeners()) {
            if (sameSession(listener, sessionId)) {
                listener.onReceiveMessage(wrapper);
            }
        }
    }

    /** Everything that observes the listener's java.util.Observer side: user infos, progress, revokes. */
    private static void notifyAll(Object event) {
        // The Observable argument is always null, so receivers must tell events apart by the event
        // object's type.
        for (MessageListener listener : ImObserverHelper.getListeners()) {
            listener.update(null, event);
        }
    }

    /**
     * A null list is ignored. Each message is routed by its own session id, so one batch may reach
     * several open chats.
     */
    public void storeReceivedMessages(List<IMMessage> messages) {
        if (messages == null) {
            return;
        }
        for (IMMessage message : messages) {
            deliver(message.getSessionId(), new IMMessageWrapper(message));
        }
    }

    public void storeChatRoomMessages(List<ChatRoomMessage> messages) {
        if (messages == null) {
            return;
        }
        for (ChatRoomMessage message : messages) {
            deliver(message.getSessionId(), new ChatRoomMessageWrapper(message));
        }
    }

    public void storeQChatMessages(List<QChatMessage> messages) {
        if (messages == null) {
            return;
        }
        for (QChatMessage message : messages) {
            // QChat messages are routed by channel id as a decimal string. A listener for a
            // channel must therefore report that same string as its session id.
            deliver(String.valueOf(message.getQChatChannelId()), new QChatMessageWrapper(message));
        }
    }

    /** A sent or received message changed status: the chat showing it replaces its row. */
    public void updateMessageStatus(IMMessage message) {
        if (message == null) {
            return;
        }
        // Unlike received messages, a status change calls addMessage, so the listener replaces or
        // inserts the row itself.
        for (MessageListener listener : ImObserverHelper.getListeners()) {
            if (sameSession(listener, message.getSessionId())) {
                listener.addMessage(new IMMessageWrapper(message));
            }
        }
    }

    /**
     * Receipts and contacts are passed unchanged, null included, to every listener regardless of
     * session.
     */
    public void updateMessageReceipts(List<MessageReceipt> receipts) {
        for (MessageListener listener : ImObserverHelper.getListeners()) {
            listener.onMessageReceiptsReceived(receipts);
        }
    }

    public void updateRecentContacts(List<RecentContact> contacts) {
        for (MessageListener listener : ImObserverHelper.getListeners()) {
            listener.onRecentContactsLoaded(contacts);
        }
    }

    /** A recent contact was deleted. */
    public void updateRecentContact(RecentContact contact) {
        for (MessageListener listener : ImObserverHelper.getListeners()) {
            listener.onRecentContactChanged(contact);
        }
    }

    public void updateUserInfo(List<NimUserInfo> userInfos) {
        if (userInfos == null) {
            return;
        }
        // Each user info is sent as its own event, in list order.
        for (NimUserInfo userInfo : userInfos) {
            notifyAll(userInfo);
        }
    }

    public void updateAttachmentProgress(AttachmentProgress progress) {
        notifyAll(progress);
    }

    public void handleMessageRevoked(RevokeMsgNotification notification) {
        notifyAll(notification);
    }

    /** Hands the logged-in user's cached IM profile to the listener. */
    public void updateCurrentUser(MessageListener listener) {
        // Reads only the SDK's local cache. With no login info or no cached profile, the listener
        // is not called.
        LoginInfo info = ImSdkManager.buildLoginInfo();
        NimUserInfo user = info != null ? NIMClient.getService(UserService.class).getUserInfo(info.getAccount()) : null;
        if (listener != null && user != null) {
            listener.update(null, user);
        }
    }

    /** Fetches the logged-in user's IM profile from the server, then hands it to the listener. */
    public void syncUser(final MessageListener listener) {
        LoginInfo info = ImSdkManager.buildLoginInfo();
        if (info == null) {
            return;
        }
        // The callback runs later. Only a non-empty user list reaches the listener, its first
        // entry being the requested account; the result code is not used.
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(info.getAccount()))
                .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> users, Throwable exception) {
                        if (listener != null && users != null && !users.isEmpty()) {
                            listener.update(null, users.get(0));
                        }
                    }
                });
    }

    /**
     * Per-conversation key prefix. The IM id is appended, so each conversation has its own stored
     * list.
     */
    private static final String KEY_RED_PACKETS = "chat_opened_red_packets_";

    /**
     * Parses the stored comma-joined ids into an insertion-ordered set, dropping blank pieces. A
     * missing or empty value gives an empty set. Example: a stored "7,,9" gives {7, 9}.
     */
    private static Set<String> readIds(String key) {
        Set<String> ids = new LinkedHashSet<>();
        String stored = KvStore.getString(key);
        if (!TextUtils.isEmpty(stored)) {
            for (String id : stored.split(",")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /** Records that the red packet redPacketId of the conversation with imId was opened. */
    public static synchronized void markRedPacketOpened(String imId, long redPacketId) {
        // A null or empty IM id records nothing.
        if (TextUtils.isEmpty(imId)) {
            return;
        }
        String key = KEY_RED_PACKETS + imId;
        Set<String> ids = readIds(key);
        // The set removes duplicates. Example: with 7,9 stored, marking 9 writes 7,9 again, and
        // marking 12 writes 7,9,12.
        ids.add(String.valueOf(redPacketId));
        KvStore.putString(key, TextUtils.join(",", ids));
    }

    /**
     * Forgets what is kept for the conversation with imId: the one red packet redPacketId, or
     * everything when redPacketId is negative.
     */
    public static synchronized void clearConversation(String imId, long redPacketId) {
        if (TextUtils.isEmpty(imId)) {
            return;
        }
        String key = KEY_RED_PACKETS + imId;
        // Any negative id wipes the whole conversation by storing an empty value, which readIds
        // reads back as no ids.
        if (redPacketId < 0) {
            KvStore.putString(key, "");
            return;
        }
        Set<String> ids = readIds(key);
        // Removing an id that is not stored rewrites the same list. Removing the last id stores an
        // empty join.
        ids.remove(String.valueOf(redPacketId));
        KvStore.putString(key, TextUtils.join(",", ids));
    }
}
