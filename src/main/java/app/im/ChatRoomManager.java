/*
 * Wraps the NIM SDK chat room service in static helpers for entering and leaving rooms, looking up
 * one member, pulling history and sending text, image and custom-attachment messages. Each call
 * sends an asynchronous request, and the callback on its future turns success, failure codes and
 * exceptions into the app's own callback types. All sending goes through sendMessage2, which
 * applies the history flag, the extension and anti-spam before dispatch and returns a wrapper at
 * once. enterRoomAfterLogin logs into the IM service first when the client status is UNLOGIN, then
 * enters the room.
 */
package app.im;

import android.text.TextUtils;

import app.room.ChatRoomEnterResult;

import app.room.RoomEnterCallback;

import cn.lannenia.im.bean.ChatRoomMessageExtension;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.custom.IAttachmentBean;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.CustomChatRoomMessageConfig;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat2.NimMessageHelper;
import app.chat2.AntiSpamHelper;
import app.chat2.SendCallback;

import app.chat.log.ChatLogReporter;
import app.util.Callback;
import app.util.LogUtils;

/**
 * Holds no state. Each method asks NIMClient for the service on every call.
 */
public class ChatRoomManager {

    /**
     * Alias for enterRoom. enterRoomAfterLogin calls it once a fresh login succeeds.
     */
    public static void enterRoomSimple(String roomId, String avatar, String nick,
                                        Map<String, Object> extension,
                                        final RoomEnterCallback callback) {
        enterRoom(roomId, avatar, nick, extension, callback);
    }

    /**
     * Builds the message but does not send it. The attachment comes from
     * NimMessageHelper.createCommandAttachment, and msgContent is set as the text content beside
     * it.
     */
    public static ChatRoomMessage createCustomMessage(String roomId, String msgContent, IAttachmentBean message) {
        ChatRoomMessage imMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId,
                NimMessageHelper.createCommandAttachment(message));
        imMessage.setContent(msgContent);
        return imMessage;
    }

    /**
     * Enters the room with the given profile and extension map. A null callback is allowed and
     * results are then ignored.
     */
    public static void enterRoom(String roomId, String avatar, String nick,
                                 Map<String, Object> extension,
                                 final RoomEnterCallback callback) {
        EnterChatRoomData enterChatRoomData = new EnterChatRoomData(roomId);
        enterChatRoomData.setExtension(extension);
        enterChatRoomData.setAvatar(avatar);
        enterChatRoomData.setNick(nick);
        getChatRoomService()
                .enterChatRoomEx(enterChatRoomData, 1)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                if (null != callback) {
                    callback.onEnterSuccess(new ChatRoomEnterResult(result));
                }
            }

            @Override
            public void onFailed(int code) {
                if (null != callback) {
                    callback.onEnterFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions carry no code, so they are reported to the caller as -1.
                if (null != callback) {
                    callback.onEnterFailed(-1);
                }
            }
        });
    }

    /**
     * No callback is attached, so the outcome of the exit is not observed.
     */
    public static void exitRoom(String roomId) {
        getChatRoomService().exitChatRoom(roomId);
    }


    /**
     * An empty roomId or userId fails synchronously, before any request is made. On success only
     * the first returned member is passed on. A null or empty list, a failure code and an
     * exception all collapse to onFail with no detail.
     */
    public static void fetchMember(String roomId, String userId, final Callback<ChatRoomMember> callback) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            callback.onFail();
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(userId);
        getChatRoomService().fetchRoomMembersByIds(roomId, list).setCallback(
                new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> roomMemberList) {
                        if (roomMemberList != null && roomMemberList.size() > 0) {
                            callback.onSuccess(roomMemberList.get(0));
                        } else {
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.onFail();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.onFail();
                    }
                }
        );
    }

    public static ChatRoomService getChatRoomService() {
        return NIMClient.getService(ChatRoomService.class);
    }

    /**
     * Only the UNLOGIN status triggers a login. Every other status goes straight to enterRoom. A
     * failed login is reported as -1, whatever code login2 received.
     */
    public static void enterRoomAfterLogin(final String roomId, final String avatar, final String nick,
                                           final Map<String, Object> extension,
                                           final RoomEnterCallback callback) {
        if (ImSdkManager.isUnlogin()) {
            ImSdkManager.login2(new SendCallback() {
                @Override
                public void onSuccess() {
                    enterRoomSimple(roomId, avatar, nick, extension, callback);
                }

                @Override
                public void onFailed(int code) {
                    if (null != callback) {
                        callback.onEnterFailed(-1);
                    }
                }
            });
        } else {
            enterRoom(roomId, avatar, nick, extension, callback);
        }
    }

    /**
     * Pulls up to resultMax messages starting from time and delivers them in reversed order. The
     * callback is held only weakly: if the caller drops its last reference before the reply
     * arrives, the result is discarded without notice. A null list from the service is reported as
     * a failure.
     */
    public static void pullHistory(String roomId, long time,
                                   int resultMax, final Callback<List<ChatRoomMessage>> callback) {
        final WeakReference<Callback<List<ChatRoomMessage>>> weakReference = new WeakReference<>(callback);

        final InvocationFuture<List<ChatRoomMessage>> future =
                getChatRoomService().pullMessageHistory(roomId, time, resultMax);
        future.setCallback(new RequestCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> chatRoomMessages) {
                // Each handler first detaches itself from the future, so the future no longer
                // references this listener after it fires.
                future.setCallback(null);
                if (weakReference.get() == null) {
                    return;
                }
                if (chatRoomMessages == null) {
                    weakReference.get().onFail();
                } else {
                    try {
                        // Reverses the service's list in place, and the caller receives that same
                        // list object. An exception thrown here or inside the caller's onSuccess
                        // is caught and printed, so onFail is not called in that case.
                        Collections.reverse(chatRoomMessages);
                        weakReference.get().onSuccess(chatRoomMessages);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                future.setCallback(null);
                if (weakReference.get() != null) {
                    weakReference.get().onFail();
                }
            }

            @Override
            public void onException(Throwable throwable) {
                future.setCallback(null);
                if (weakReference.get() != null) {
                    weakReference.get().onFail();
                }
            }
        });
    }

    /**
     * Same as pullHistory, but only the given message types are returned, querying in the
     * QUERY_OLD direction through pullMessageHistoryExType.
     */
    public static void pullHistoryByType(String roomId, long time,
                                         int resultMax, MsgTypeEnum[] types, final Callback<List<ChatRoomMessage>> callback) {
        final WeakReference<Callback<List<ChatRoomMessage>>> weakReference = new WeakReference<>(callback);

        final InvocationFuture<List<ChatRoomMessage>> future =
                getChatRoomService().pullMessageHistoryExType(roomId, time, resultMax, QueryDirectionEnum.QUERY_OLD, types);
        future.setCallback(new RequestCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> chatRoomMessages) {
                future.setCallback(null);
                if (weakReference.get() == null) {
                    return;
                }
                if (chatRoomMessages == null) {
                    weakReference.get().onFail();
                } else {
                    try {
                        Collections.reverse(chatRoomMessages);
                        weakReference.get().onSuccess(chatRoomMessages);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                future.setCallback(null);
                if (weakReference.get() != null) {
                    weakReference.get().onFail();
                }
            }

            @Override
            public void onException(Throwable throwable) {
                future.setCallback(null);
                if (weakReference.get() != null) {
                    weakReference.get().onFail();
                }
            }
        });
    }

    /**
     * Same query as pullHistoryByType, but the callback is held strongly, so the result arrives
     * even if the caller keeps no reference. The callback is invoked without null checks, so it
     * must be non-null.
     */
    public static void pullHistoryByTypeDirect(String roomId, long time,
                                               int resultMax, MsgTypeEnum[] types, final Callback<List<ChatRoomMessage>> callback) {
        final InvocationFuture<List<ChatRoomMessage>> future =
                getChatRoomService().pullMessageHistoryExType(roomId, time, resultMax, QueryDirectionEnum.QUERY_OLD, types);
        future.setCallback(new RequestCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> chatRoomMessages) {
                future.setCallback(null);
                if (chatRoomMessages == null) {
                    callback.onFail();
                } else {
                    try {
                        Collections.reverse(chatRoomMessages);
                        callback.onSuccess(chatRoomMessages);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                future.setCallback(null);
                callback.onFail();
            }

            @Override
            public void onException(Throwable throwable) {
                future.setCallback(null);
                callback.onFail();
            }
        });
    }

    /**
     * Passes a null account list, so the attachment goes to the whole room.
     */
    public static ChatRoomMessageWrapper sendAttachmentMessage(String roomId,
                                                               String msgContent,
                                                               IAttachmentBean message,
                                                               boolean saveMessage,
                                                               boolean isLocalMessage, ChatRoomMessageExtension extension, SendCallback callback) {
        return sendAttachmentToAccounts(roomId, msgContent, null, message, saveMessage, isLocalMessage, extension, callback);
    }

    /**
     * A non-null accountList addresses the message to those accounts through setToAccounts. With
     * null, the message goes to the room as usual.
     */
    public static ChatRoomMessageWrapper sendAttachmentToAccounts(String roomId,
                                                                  String msgContent, List<String> accountList,
                                                                  IAttachmentBean message,
                                                                  boolean saveMessage,
                                                                  boolean isLocalMessage, ChatRoomMessageExtension extension, SendCallback callback) {
        ChatRoomMessage imMessage = createCustomMessage(roomId, msgContent, message);
        if (accountList != null) {
            imMessage.setToAccounts(accountList);
        }
        return sendMessage2(imMessage, saveMessage, isLocalMessage, extension, callback);
    }

    /**
     * Uses the file's own name as the image's display name, then sends through sendMessage2.
     */
    public static ChatRoomMessageWrapper sendImageMessage(String roomId,
                                                          File file,
                                                          boolean saveMessage,
                                                          boolean isLocalMessage, ChatRoomMessageExtension extension, SendCallback callback) {
        ChatRoomMessage imMessage = ChatRoomMessageBuilder
                .createChatRoomImageMessage(roomId, file, file.getName());

        return sendMessage2(imMessage, saveMessage, isLocalMessage, extension, callback);
    }

    /**
     * Shared send path. The steps run in this order: history flag, status, remote extension,
     * anti-spam, then dispatch. The returned wrapper is built before the send completes. It wraps
     * whatever message AntiSpamHelper returned, which may not be the object passed in.
     */
    public static ChatRoomMessageWrapper sendMessage2(ChatRoomMessage message,
                                                      boolean saveMessage, boolean isLocalMessage, ChatRoomMessageExtension extension, final SendCallback callback) {

        CustomChatRoomMessageConfig config = new CustomChatRoomMessageConfig();
        // When saveMessage is false, skipHistory is set, so the message is sent but kept out of
        // room history.
        config.skipHistory = !saveMessage;
        message.setChatRoomConfig(config);
        // Status is set to success before sending, whatever outcome the callback later reports.
        message.setStatus(MsgStatusEnum.success);

        if (extension != null) {
            // Existing remote extension entries are kept. The extension adds its keys to the
            // current map, or to a new map when there is none, and the merged map is written back.
            Map<String, Object> map = message.getRemoteExtension();
            if (map == null) {
                map = new HashMap<>();
            }
            extension.putRemoteExtension(map);
            message.setRemoteExtension(map);
        }

        // Anti-spam runs after the extension merge, so the message it returns already carries
        // those entries. isLocalMessage is passed through with it.
        message = AntiSpamHelper.applyAntiSpam(message, isLocalMessage);
        // A final reference is needed so the anonymous callback can read the message when
        // reporting errors.
        final IMMessage imMessage = message;
        InvocationFuture<Void> result = getChatRoomService().sendMessage(message, true);
        result.setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtils.debug("send chatroom message success");
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(int i) {
                LogUtils.error("send chatroom message failed:" + i);
                if (null != callback) {
                    callback.onFailed(i);
                }
                // Only failures with a code are sent to ChatLogReporter, along with the message
                // type, id, session and sender. Exceptions are only logged locally.
                ChatLogReporter.Companion.error(i, imMessage.getMsgType().name(), imMessage.getUuid(), imMessage.getSessionId(),
                        imMessage.getSessionType().name(), imMessage.getFromAccount());
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.error("send chatroom message failed:" + exception.getMessage());
                if (null != callback) {
                    // Exceptions carry no code, so the fixed value 1000 is passed to the caller.
                    callback.onFailed(1000);
                }
            }
        });
        return new ChatRoomMessageWrapper(message);
    }

    /**
     * Builds a plain text message for the room and sends it through sendMessage2.
     */
    public static ChatRoomMessageWrapper sendTextMessage(String roomId,
                                                         String msgContent,
                                                         boolean saveMessage,
                                                         boolean isLocalMessage, ChatRoomMessageExtension extension, SendCallback callback) {
        ChatRoomMessage imMessage = ChatRoomMessageBuilder
                .createChatRoomTextMessage(roomId, msgContent);

        return sendMessage2(imMessage, saveMessage, isLocalMessage, extension, callback);
    }
}
