/*
 * Keeps one process-wide object that owns a ChatDataStore and one observer per NIM SDK event
 * stream, and registers or unregisters them together through observeAll; nothing arrives until
 * startObserving or observeAll(true) has run. Most observers forward their payload straight to the
 * store, the shared state that these handlers write to. Login status changes become local
 * broadcasts plus a login refresh and QChat login. Custom notifications and broadcast messages are
 * parsed into CommandAttachments and posted on EventBus. Observers live in fields so the same
 * instances can later be passed back with flag false to unsubscribe.
 */
package app.im;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CustomAttachParser;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.event.QChatStatusChangeEvent;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.chat2.MessageListener;
import app.chat2.NimMessageHelper;
import app.user.LoginGuard;
import app.util.LogUtils;

import im.holder.AttachmentEntry;
import im.holder.CommandHolder;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * 提供所有Im的消息回调
 * 以及登录管理
 */
public class ImService {
    /**
     * Shared by the handlers below and exposed through getMessageStore. Received messages,
     * receipts, recent contacts, revokes, attachment progress and user info updates all land here.
     */
    public ChatDataStore messageStore = new ChatDataStore();
    public Context appContext;
    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly constructed object.
     */
    public static volatile ImService instance;
    public static Object instanceLock = new Object();
    public CustomAttachParser attachParser = new CustomAttachParser();
    public LoginGuard loginHandler = new LoginGuard();

    public ImService(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to
        // the Activity or Service that created it.
        appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps the common path lock-free, and
     * the second check inside the lock stops two racing threads from each creating an instance.
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static ImService getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ImService(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each observer is stored in a field rather than created inside observeAll, because the SDK
     * unsubscribes by reference and needs the same instance passed with flag false.
     */
    public Observer<StatusCode> statusObserver = statusCode -> onStatusChanged(statusCode);

    public Observer<QChatStatusChangeEvent> qChatStatusObserver = new Observer<QChatStatusChangeEvent>() {
        @Override
        public void onEvent(QChatStatusChangeEvent event) {
            // Only a transition to LOGINED is reported; every other QChat status is ignored here.
            if (event.getStatus() == StatusCode.LOGINED) {
                Intent intent = new Intent("qchat_status_logined");
                intent.putExtra("from", "im");
                LocalBroadcastManager.getInstance(getAppContext(ImService.this)).sendBroadcast(intent);
            }
        }
    };

    public Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage imMessage) {
            // Each status update arrives as a single message and is applied to the store.
            messageStore.updateMessageStatus(imMessage);
        }
    };

    public Observer<List<ChatRoomMessage>> chatRoomMessageObserver = messages -> onChatRoomMessages(messages);

    public Observer<List<QChatMessage>> qChatMessageObserver = messages -> onQChatMessages(messages);


    public Observer<List<OnlineClient>> onlineClientsObserver = onlineClients -> {

    };

    public Observer<LoginSyncStatus> loginSyncObserver = new Observer<LoginSyncStatus>() {
        @Override
        public void onEvent(LoginSyncStatus loginSyncStatus) {

        }
    };
    public Observer<List<IMMessage>> receiveMessageObserver = messages -> onReceiveMessages(messages);
    public Observer<AttachmentProgress> attachmentProgressObserver = progress -> onAttachmentProgress(progress);
    public Observer<List<MessageReceipt>> receiptObserver = messages -> onMessageReceipts(messages);
    public Observer<RevokeMsgNotification> revokeObserver = notification -> onMessageRevoked(notification);
    public Observer<List<RecentContact>> recentContactObserver = contacts -> onRecentContacts(contacts);

    public Observer<ChatRoomKickOutEvent> kickOutObserver = event -> onChatRoomKickOut(event);

    public Observer<List<NimUserInfo>> userInfoObserver = userInfos -> {
        onUserInfoUpdate(userInfos);
    };

    public Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            onCustomNotification(customNotification);
        }
    };

    public Observer<RecentContact> recentDeletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            // The store updates its entry for the deleted contact first. The count-changed
            // broadcast is sent afterwards, so listeners recount from the updated data.
            getMessageStore(ImService.this).updateRecentContact(recentContact);
            NimMessageHelper.sendMessageCountChangedBroadcast();
        }
    };

    private void onUserInfoUpdate(List<NimUserInfo> userInfos) {
        messageStore.updateUserInfo(userInfos);
    }

    private void onCustomNotification(CustomNotification customNotification) {
        String account = customNotification.getFromAccount();
        LogUtils.debug("custon notification", customNotification.getContent());
        // Parsing runs inside try, so malformed notification content is only printed and never
        // thrown back into the SDK callback.
        try {
            MsgAttachment attachment = attachParser.parse(customNotification.getContent());
            if (attachment instanceof CommandAttachment) {
                // Posted sticky, so a subscriber that registers after delivery still receives the
                // latest CommandHolder. Content that parses to another attachment type is dropped.
                EventBus.getDefault().postSticky(new CommandHolder((CommandAttachment) attachment));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onChatRoomMessages(List<ChatRoomMessage> messages) {
        messageStore.storeChatRoomMessages(messages);
    }

    private void onQChatMessages(List<QChatMessage> messages) {
        messageStore.storeQChatMessages(messages);
    }

    public static void onChatRoomKickOut(ChatRoomKickOutEvent event) {

    }

    private void onStatusChanged(StatusCode statusCode) {
        // wontAutoLogin marks states from which the SDK will not reconnect by itself, so the app
        // is told to treat the IM session as logged out.
        if (statusCode.wontAutoLogin()) {
            LogUtils.debug("ChatService", "im be kickout");
            Intent intent = new Intent("status_logout");
            intent.putExtra("from", "im");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
        // Checked independently of the branch above. On LOGINED the broadcast goes out first, then
        // the login guard refreshes and QChat login starts, so QChat login is attempted only after
        // the main IM login succeeds.
        if (statusCode == StatusCode.LOGINED) {
            Intent intent = new Intent("status_logined");
            intent.putExtra("from", "im");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
            loginHandler.refreshIfLoggedIn();
            ImSdkManager.loginQChat(null);
        }
    }

    private void onReceiveMessages(List<IMMessage> messages) {
        messageStore.storeReceivedMessages(messages);
    }

    private void onMessageReceipts(List<MessageReceipt> messages) {
        messageStore.updateMessageReceipts(messages);
    }

    private void onRecentContacts(List<RecentContact> contacts) {
        messageStore.updateRecentContacts(contacts);
    }

    private void onAttachmentProgress(AttachmentProgress attachmentProgress) {
        messageStore.updateAttachmentProgress(attachmentProgress);
    }

    private void onMessageRevoked(RevokeMsgNotification notification) {
        messageStore.handleMessageRevoked(notification);
    }

    public Observer<BroadcastMessage> broadcastObserver = new Observer<BroadcastMessage>() {
        @Override
        public void onEvent(BroadcastMessage broadcastMessage) {
            LogUtils.debug("ChatService", "bradcast message:" + broadcastMessage.getContent());
            String broadcastId = broadcastMessage.getId() + "";
            try {
                // Parse failures are caught and printed, as with custom notifications.
                MsgAttachment attachment = getAttachParser(ImService.this).parse(broadcastMessage.getContent());
                // Only command attachments with a data bean are forwarded, wrapped in an
                // AttachmentEntry with 0 as its second argument. The post is not sticky, so only
                // subscribers registered at that moment receive it.
                if (attachment instanceof CommandAttachment && ((CommandAttachment) attachment).getData() != null) {
                    EventBus.getDefault().post(new AttachmentEntry(((CommandAttachment) attachment).getData(), 0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Static accessors that take the instance explicitly; the anonymous observer classes above use
     * them to reach the store, the parser and the context.
     */
    public static ChatDataStore getMessageStore(ImService service) {
        return service.messageStore;
    }

    public static CustomAttachParser getAttachParser(ImService service) {
        return service.attachParser;
    }

    public static Context getAppContext(ImService service) {
        return service.appContext;
    }

    /**
     * flag true subscribes and flag false unsubscribes the 16 observers passed below. The field
     * instances are used, so both directions refer to the same objects.
     */
    public final void observeAll(boolean flag) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, flag);
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(onlineClientsObserver, flag);
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncObserver,
                flag);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveMessageObserver, flag);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, flag);
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(receiptObserver, flag);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, flag);
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeObserver, flag);
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(attachmentProgressObserver, flag);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, flag);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(recentDeletedObserver, flag);
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastObserver, flag);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoObserver, flag);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(chatRoomMessageObserver, flag);

        // The QChat observer service is fetched once and reused for its two registrations.
        QChatServiceObserver qChatServiceObserver = NIMClient.getService(QChatServiceObserver.class);
        qChatServiceObserver.observeStatusChange(qChatStatusObserver, flag);
        qChatServiceObserver.observeReceiveMessage(qChatMessageObserver, flag);
    }

    /**
     * Both calls only delegate to the shared store.
     */
    public void updateCurrentUser(MessageListener callback) {
        messageStore.updateCurrentUser(callback);
    }

    public void syncUser(MessageListener listener) {
        messageStore.syncUser(listener);
    }

    /**
     * Registers everything. No matching stop method exists in this class, so unsubscribing means
     * calling observeAll(false).
     */
    public void startObserving() {
        observeAll(true);
    }
}
