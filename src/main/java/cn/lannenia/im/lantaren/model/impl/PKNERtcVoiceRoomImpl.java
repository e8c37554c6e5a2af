/*
 * Holds one process-wide connection to a PK chat room on the NIM SDK and relays its state to a
 * RoomCallback. init stores the room info, user and callback. joinPKChatRoom enters the room,
 * records its id in pridaTecChatRoomId, registers the message and status observers and fetches the
 * queue, while exitPKChatRoom unregisters and leaves. Queue entries, whether fetched or arriving
 * as live notifications, go through dealQueueChange, which forwards only PK-related keys. Messages
 * are forwarded only when they are PK match info or match over commands from that room.
 */
package cn.lannenia.im.lantaren.model.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.QueueContent;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchInfoAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchOverAttachment;
import cn.lannenia.im.lantaren.model.NERtcVoiceRoomDef;
import cn.lannenia.im.lantaren.model.PKNERtcVoiceRoom;
import cn.lannenia.im.lantaren.model.VoiceRoomInfo;
import cn.lannenia.im.lantaren.model.VoiceRoomUser;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.util.Entry;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import callback.FetchCallback;

import app.util.GzipUtil;
import app.util.LogUtils;

public class PKNERtcVoiceRoomImpl extends PKNERtcVoiceRoom {

    public static String TAG = "PKNERtcVoiceRoomImpl";

    private VoiceRoomInfo mLantaRenInfo;

    private VoiceRoomUser mUser;

    private NERtcVoiceRoomDef.RoomCallback mRoomCallback;

    private final ChatRoomService chatRoomService;

    /**
     * Set when the PK room reports a status other than LOGINED that still auto-logins, and cleared
     * on LOGINED; a true value at that moment triggers fetchQueue to resync the entries.
     */
    private boolean mNetBroken = false;

    private Context mContext;

    private static PKNERtcVoiceRoomImpl sInstance;

    private PKNERtcVoiceRoomImpl(Context context) {
        mContext = context;
        chatRoomService = NIMClient.getService(ChatRoomService.class);
    }

    /**
     * Only the first call uses its context, stored as the application context so the singleton
     * holds no Activity; later calls return the same instance, whatever context they pass.
     */
    public static synchronized PKNERtcVoiceRoomImpl sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PKNERtcVoiceRoomImpl(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Drops the singleton after calling destroy, so the next sharedInstance builds a new object
     * that needs init again before joining.
     */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.destroy();
            sInstance = null;
        }
    }

    @Override
    public void joinPKChatRoom(Long pkChatRoomId) {
        // init must have run first. mUser, mLantaRenInfo and pkChatRoomId are dereferenced
        // without checks.
        EnterChatRoomData data = new EnterChatRoomData(pkChatRoomId.toString());
        data.setNick(mUser.nick);
        data.setAvatar(mUser.avatar);
        Map<String, Object> extens = new HashMap<>();
        IMExtension imExtension = new IMExtension(mUser, false);
        JSONObject jsonObject = imExtension.format2JSONObject(true);
        // With gzip_im set, the user extension goes out as the compressed string of the JSON;
        // otherwise the JSONObject itself is put in the map.
        extens.put("user", mLantaRenInfo.isGzipIm() ? GzipUtil.compress(jsonObject.toString()) : jsonObject);
        data.setExtension(extens);
        // The id is recorded before entering, so the observers, the queue fetch below and later
        // queue updates all target this room; for example, id 123 becomes "123".
        mLantaRenInfo.pridaTecChatRoomId = pkChatRoomId + "";
        // The second argument is the SDK's retry count; the result is only logged, so a failed
        // enter never reaches mRoomCallback.
        chatRoomService.enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                LogUtils.error("----> joinWorldChatRoom onSuccess");
            }

            @Override
            public void onFailed(int i) {
                LogUtils.error("----> joinWorldChatRoom onFailed " + i);
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtils.error("----> joinWorldChatRoom onException " + throwable.getMessage());
            }
        });
        // Observers are registered and the queue fetched right after the enter request rather than
        // in its onSuccess, so the fetch can be sent before the enter has completed.
        listen(true);
        fetchQueue();
    }

    @Override
    public void exitPKChatRoom(Long pkChatRoomId) {
        // Observers come off before the exit call, so no further messages or status events reach
        // this instance; pridaTecChatRoomId keeps the old id.
        listen(false);
        chatRoomService.exitChatRoom(pkChatRoomId.toString());
    }

    @Override
    public void init(VoiceRoomInfo lantaRenInfo, VoiceRoomUser user, NERtcVoiceRoomDef.RoomCallback roomCallback) {
        // init only stores references; calling it again replaces the room info, user and callback
        // that later calls use.
        mLantaRenInfo = lantaRenInfo;
        mUser = user;
        mRoomCallback = roomCallback;
    }

    @Override
    public void fetchQueue(RequestCallback<QueueContent> callback) {
        // Without room info nothing is requested and the callback is never called.
        if (mLantaRenInfo == null) {
            LogUtils.debug(TAG, "fetchSeats:lantaRenInfo is null");
            return;
        }
        // Each outcome goes to the caller's callback, or to mDefaultFetchQueueCallback when that
        // callback is null, so fetchQueue(null) behaves like fetchQueue().
        chatRoomService.fetchQueue(mLantaRenInfo.pridaTecChatRoomId).setCallback(new RequestCallback<List<Entry<String, String>>>() {
            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                } else {
                    // 默认监听实现获取队列
                    mDefaultFetchQueueCallback.onException(exception);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                } else {
                    // 默认监听实现获取队列
                    mDefaultFetchQueueCallback.onFailed(code);
                }
            }

            @Override
            public void onSuccess(List<Entry<String, String>> param) {
                QueueContent queueContent = new QueueContent();
                // The raw entry list is passed through unchanged inside QueueContent.
                queueContent.all_param = param;
                if (callback != null) {
                    callback.onSuccess(queueContent);
                } else {
                    // 默认监听实现获取队列
                    mDefaultFetchQueueCallback.onSuccess(queueContent);
                }
            }
        });
    }

    /**
     * Routes the result to the default handler, which replays the PK queue entries as a snapshot.
     */
    public void fetchQueue() {
        fetchQueue(mDefaultFetchQueueCallback);
    }

    private void destroy() {
    }

    @Override
    public void sendQueueUpdate(String key, String val, RequestCallback<Void> callback) {
        if (mLantaRenInfo == null) {
            LogUtils.debug(TAG, "sendQueueUpdate:lantaRenInfo is null");
            return;
        }
        // Writes one key to the PK room's queue; the caller's callback gets the SDK result
        // directly.
        chatRoomService.updateQueue(mLantaRenInfo.pridaTecChatRoomId, key, val).setCallback(callback);
    }

    @Override
    public void sendQueueUpdateList(Map<String, String> values, RequestCallback<List<String>> callback) {
        if (mLantaRenInfo == null) {
            LogUtils.debug(TAG, "sendQueueUpdate:lantaRenInfo is null");
            return;
        }
        // A null or empty map returns silently, and the callback is never called.
        if (values == null || values.isEmpty()) {
            return;
        }
        // Copies each java.util Map.Entry into the SDK's Entry type that batchUpdateQueue takes.
        List<Entry<String, String>> list = new ArrayList<>();
        Iterator<Map.Entry<String, String>> it = values.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            list.add(new Entry<>(entry.getKey(), entry.getValue()));
        }
        chatRoomService.batchUpdateQueue(mLantaRenInfo.pridaTecChatRoomId, list, true, null).setCallback(callback);
    }

    /**
     * Both observers share the flag, so joinPKChatRoom and exitPKChatRoom add and remove them
     * together.
     */
    private void listen(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }

    private void onNotification(ChatRoomNotificationAttachment attachment) {
        if (attachment == null) {
            return;
        }
        LogUtils.debug("onNotification", "type:" + attachment.getType());
        // Only queue change notifications are handled; other notification types are logged and
        // dropped.
        switch (attachment.getType()) {
            case ChatRoomQueueChange:
                onQueueChange((ChatRoomQueueChangeAttachment) attachment);
                break;
            default:
                break;
        }
    }

    private void onQueueChange(ChatRoomQueueChangeAttachment attachment) {
        // A batch change forwards every entry of its content map; any other change type forwards
        // its single key and content, so an update of key K with value V becomes one entry K=V.
        if (attachment.getChatRoomQueueChangeType() == ChatRoomQueueChangeType.BATCH_UPDATE) {
            Map<String, String> contents = attachment.getContentMap();
            if (contents.isEmpty()) {
                return;
            } else {
                Iterator<Map.Entry<String, String>> iterator = contents.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    dealQueueChange(false, entry);
                }
            }
        } else {
            String key = attachment.getKey();
            String val = attachment.getContent();
            dealQueueChange(false, new AbstractMap.SimpleEntry<>(key, val));
        }
    }

    private void dealQueueChange(boolean fetched, Map.Entry<String, String> entry) {
        // Entries with a null or empty key are dropped first. Example: key "x_pk_taunt_1" is
        // forwarded, while "seat_1" is not.
        String key = entry.getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Only keys containing these substrings anywhere, not just as a prefix, reach the
        // callback. false marks a live change, true a fetched entry.
        if (key.contains("pk_taunt_") || key.contains("relay_")) {
            if (mRoomCallback != null) {
                mRoomCallback.dealQueueChange(fetched, entry);
            }
        }
    }

    /**
     * Handler used by fetchQueue() and whenever fetchQueue gets a null callback; it overrides only
     * onSuccess and does nothing without a RoomCallback.
     */
    private final FetchCallback<QueueContent> mDefaultFetchQueueCallback = new FetchCallback<QueueContent>() {
        @Override
        public void onSuccess(QueueContent val) {
            if (mRoomCallback != null) {
                // Fetched entries are forwarded with true, through the same PK key filter as live
                // changes.
                if (val.all_param != null && !val.all_param.isEmpty()) {
                    for (Entry<String, String> entry : val.all_param) {
                        dealQueueChange(true, new AbstractMap.SimpleEntry<>(entry.key, entry.value));
                    }
                }
            }
        }
    };

    private final Observer<ChatRoomStatusChangeData> onlineStatusObserver = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData data) {
            // 如果不是当前聊天室的通知，忽略
            String chatRoomId = mLantaRenInfo != null ? mLantaRenInfo.pridaTecChatRoomId : "";
            if (!chatRoomId.equals(data.roomId)) {
                return;
            }
            LogUtils.debug(TAG, "Status Code :" + data.status);
            // Statuses that will not auto-login are skipped and leave mNetBroken unchanged.
            // Example: NET_BROKEN sets the flag, then LOGINED refetches the queue and clears it.
            if (!data.status.wontAutoLogin()) {
                if (data.status.equals(StatusCode.LOGINED)) {
                    // 恢复连接
                    if (mNetBroken) {
                        fetchQueue();
                    }
                    mNetBroken = false;
                } else {
                    mNetBroken = true;
                }
            }
        }
    };

    private final Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("messageObserver onEvent");
            sb.append(messageObserver.toString());
            // Events that arrive before init are dropped.
            if (mLantaRenInfo == null) {
                return;
            }
            String pridaTecChatRoomId = mLantaRenInfo.pridaTecChatRoomId;
            for (ChatRoomMessage message : messages) {
                // Only chat room messages whose session id equals the PK room id are handled.
                if (message != null && message.getSessionType() == SessionTypeEnum.ChatRoom
                        && TextUtils.equals(pridaTecChatRoomId, message.getSessionId())) {
                    MsgAttachment attachment = message.getAttachment();
                    if (attachment instanceof ChatRoomNotificationAttachment) {
                        // 通知消息
                        onNotification((ChatRoomNotificationAttachment) attachment);
                    } else {
                        // PK 匹配相关消息交给回调处理
                        ChatRoomMessageWrapper chatRoomMessageWrapper = new ChatRoomMessageWrapper(message);
                        // The wrapper is built for every non-notification message, but only PK
                        // match info and match over beans are forwarded; other commands and plain
                        // messages are dropped.
                        IAttachmentBean command = CommandAttachmentUtil.getCommand(chatRoomMessageWrapper);
                        if (command instanceof ChatRoomPKMatchInfoAttachment || command instanceof ChatRoomPKMatchOverAttachment) {
                            if (mRoomCallback != null) {
                                mRoomCallback.onReceiveMessage(chatRoomMessageWrapper);
                            }
                        }
                    }
                }
            }
        }
    };
}
