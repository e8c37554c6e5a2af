/*
 * Static helpers for a QChat channel: one loads message history and the others send messages.
 * Every send variant builds a QChatSendMessageParam and ends in sendMessage, which merges the
 * IMExtension into the param's extension map, sets mention and push options, adds any command
 * attachment, runs the param through QChatAntiSpamHelper and sends it asynchronously. The caller
 * gets back, at once, a wrapper around a locally built message, and the callback later receives a
 * wrapper of the message the server returns. The history query holds its callback only weakly.
 */
package app.im;

import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.QChatMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.QChatMessageService;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat2.NimMessageHelper;
import app.chat2.QChatAntiSpamHelper;
import app.chat2.ResultCallback;
import app.util.Callback;
import app.util.LogUtils;

public class QChatMessageSender {
    public static void queryMessageHistory(long serverId, long channelId, long fromTime, long toTime, int limit, Callback<List<QChatMessage>> cb) {
        // A weak reference keeps the pending request from holding the callback, and whatever owns
        // it, alive. If the callback has been collected by the time a result arrives, the result
        // is dropped without notice.
        final WeakReference<Callback<List<QChatMessage>>> callbackRef = new WeakReference<>(cb);
        QChatGetMessageHistoryParam param = new QChatGetMessageHistoryParam(serverId, channelId);
        param.setFromTime(fromTime);
        param.setToTime(toTime);
        param.setLimit(limit);
        final InvocationFuture future = getQChatMessageService().getMessageHistory(param);
        future.setCallback(new RequestCallback<QChatGetMessageHistoryResult>() {
            @Override
            public void onSuccess(QChatGetMessageHistoryResult qChatGetMessageHistoryResult) {
                // Each outcome first detaches the callback from the future, so the future no
                // longer references this anonymous object or the captured callback.
                future.setCallback(null);
                if (callbackRef.get() == null) {
                    return;
                }
                if (qChatGetMessageHistoryResult == null) {
                    callbackRef.get().onFail();
                    return;
                } else {
                    try {
                        // The returned list is reversed in place before being handed on, so
                        // messages [c, b, a] reach the callback as [a, b, c]. Any exception from
                        // reversing or from the callback's own onSuccess is printed and not
                        // reported as a failure.
                        Collections.reverse(qChatGetMessageHistoryResult.getMessages());
                        callbackRef.get().onSuccess(qChatGetMessageHistoryResult.getMessages());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                future.setCallback(null);
                if (callbackRef.get() != null) {
                    callbackRef.get().onFail();
                }

            }

            @Override
            public void onException(Throwable throwable) {
                future.setCallback(null);
                if (callbackRef.get() != null) {
                    callbackRef.get().onFail();
                }
            }
        });

    }

    /**
     * Looked up from NIMClient on every call rather than cached.
     */
    public static QChatMessageService getQChatMessageService() {
        return NIMClient.getService(QChatMessageService.class);
    }

    /**
     * 发送一个包含命令结构的消息
     */
    public static QChatMessageWrapper sendCommandMessage(QChatSendMessageParam param,
                                                         boolean isMentionAll,
                                                         List<String> mentionAccids,
                                                         CommandAttachment attachment,
                                                         IMExtension extension,
                                                         ResultCallback<QChatMessageWrapper> callback) {
        return sendMessage(param, isMentionAll, mentionAccids, attachment, extension, null, callback);
    }

    /**
     * Builds a custom-type message whose body is the text and whose attachment wraps the bean via
     * NimMessageHelper. sendMessage also copies that body into the push content.
     */
    public static QChatMessageWrapper sendCustomMessage(Long serverId, Long channelId, String text, IAttachmentBean bean,
                                                        IMExtension extension, ResultCallback<QChatMessageWrapper> callback) {
        QChatSendMessageParam param = new QChatSendMessageParam(serverId, channelId, MsgTypeEnum.custom);
        param.setBody(text);
        return sendCommandMessage(param, false, null, NimMessageHelper.createCommandAttachment(bean), extension, callback);
    }

    /**
     * Only the local file path is put into the image attachment JSON. thumbSize reaches the
     * extension map only when extension is non-null, because sendMessage merges it inside that
     * branch.
     */
    public static QChatMessageWrapper sendImageMessage(long serverId, long channelId, File imageFile, IMExtension extension, Map<String, Object> thumbSize, ResultCallback<QChatMessageWrapper> callback) {
        QChatSendMessageParam param = new QChatSendMessageParam(serverId, channelId, MsgTypeEnum.image);
        ImageAttachment attachment = new ImageAttachment();
        attachment.setPath(imageFile.getPath());
        param.setAttach(attachment.toJson(false));
        return sendMessage(param, false, null, null, extension, thumbSize, callback);
    }

    public static QChatMessageWrapper sendPreparedMessage(QChatSendMessageParam param, boolean isMentionAll, List<String> mentionAccids, IMExtension extension, ResultCallback<QChatMessageWrapper> callback) {
        return sendMessage(param, isMentionAll, mentionAccids, null, extension, null, callback);
    }

    public static QChatMessageWrapper sendMessage(QChatSendMessageParam param, boolean isMentionAll, List<String> mentionAccids, CommandAttachment attachment, IMExtension extension, Map<String, Object> thumbSize, ResultCallback<QChatMessageWrapper> callback) {
        if (extension != null) {
            // An existing extension map on the param is reused and extended; otherwise a new one
            // is made. The extension is stored under "info", and thumbSize entries are added
            // afterwards, so a thumbSize key named "info" would replace it.
            Map<String, Object> filedExtension = param.getExtension();
            filedExtension = filedExtension == null ? new HashMap<>() : filedExtension;
            filedExtension.put("info", extension.format2JSONObject(false));
            if (thumbSize != null) {
                filedExtension.putAll(thumbSize);
            }
            param.setExtension(filedExtension);
        }
        param.setMentionedAll(isMentionAll);
        // Push content mirrors whatever body the caller set.
        param.setPushContent(param.getBody());
        if (mentionAccids != null) {
            // The mention list is copied into a new ArrayList, so later changes to the caller's
            // list do not reach the param.
            ArrayList<String> mentions = new ArrayList<>(mentionAccids);
            param.setMentionedAccidList(mentions);
        }
        param.setPushEnable(true);
        param.setNeedPushNick(true);

        if (attachment != null) {
            param.setAttachment(attachment);
        }

        // From here on, the param returned by the anti-spam helper is what gets converted and
        // sent, not the original.
        final QChatSendMessageParam apply = QChatAntiSpamHelper.applyAntiSpam(param, true);

        // The local message is built before sending, so the wrapper returned below exists
        // immediately and reflects the param as sent, not the server's stored copy.
        QChatMessage prepared = apply.toQChatMessage();
        NIMClient.getService(QChatMessageService.class).sendMessage(apply).setCallback(new RequestCallback<QChatSendMessageResult>() {
            @Override
            public void onSuccess(QChatSendMessageResult result) {
                LogUtils.debug("send chatroom message success");
                // A null callback is allowed; success then only logs.
                if (callback != null) {
                    callback.onSuccess(new QChatMessageWrapper(result.getSentMessage()));
                }
            }

            @Override
            public void onFailed(int code) {
                LogUtils.error("send chatroom message failed:" + code);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.error("send chatroom message failed:" + exception.getMessage());
                if (callback != null) {
                    // An exception carries no SDK code, so the fixed code 1000 is reported
                    // instead.
                    callback.onFailed(1000);
                }
            }
        });


        return new QChatMessageWrapper(prepared);
    }

    /**
     * 发送一个文本消息，允许用户提供extension
     */
    public static QChatMessageWrapper sendTextMessage(long serverId, long channelId, String text, boolean isMentionAll, List<String> mentionAccids, IMExtension extention, ResultCallback<QChatMessageWrapper> callback) {
        QChatSendMessageParam param = new QChatSendMessageParam(serverId, channelId, MsgTypeEnum.text);
        param.setBody(text);
        return sendPreparedMessage(param, isMentionAll, mentionAccids, extention, callback);
    }

    public static QChatMessageWrapper sendPlainTextMessage(long serverId, long channelId, String text, IMExtension extendsion, ResultCallback<QChatMessageWrapper> callback) {
        // Sends text without mentions: mention-all is false and no mention list is set.
        QChatSendMessageParam param = new QChatSendMessageParam(serverId, channelId, MsgTypeEnum.text);
        param.setBody(text);
        return sendPreparedMessage(param, false, null, extendsion, callback);
    }

}
