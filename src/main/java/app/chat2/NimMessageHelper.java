/*
 * Static helpers around the NIM SDK for one-to-one chat. They build text, image, audio, tip and
 * custom messages, most of which carry the logged-in user's profile map as a remote extension, and
 * they choose delivery configs for those messages. Both send paths first add the push payload and
 * then the anti-spam option. They then send asynchronously and write a success or fail status back
 * through the message service from the callback. The remaining methods are thin wrappers for
 * history, blacklist, unread count, user info and local saves.
 */
package app.chat2;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.im.ChatUserInfo;
import app.im.ImSdkManager;
import json.JsonUtils;
import app.chat.log.ChatLogReporter;
import app.util.AppContextHolder;
import app.util.LogUtils;

import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CustomAttachParser;
import cn.lannenia.im.custom.IAttachmentBean;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单聊消息工具类
 */
public class NimMessageHelper {

    /**
     * The push config and the anti-spam option both change the same message, and applyAntiSpam
     * returns that instance, so toSend is the caller's message. A null message fails inside
     * applyPushConfig before anything is sent. Failures and exceptions get the same fail status.
     */
    public static void sendP2PMessage(final IMMessage message, boolean resend, boolean needAntiSpam) {

        NimMessageHelper.applyPushConfig(message, null);
        final IMMessage toSend = AntiSpamHelper.applyAntiSpam(message, needAntiSpam);
        NIMClient.getService(MsgService.class).sendMessage(toSend, resend)
                .setCallback(new RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {
                        LogUtils.debug("send p2p message success");
                        toSend.setStatus(MsgStatusEnum.success);
                        updateMessageStatus(toSend);
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        LogUtils.debug("send p2p message failed:" + errorCode);
                        toSend.setStatus(MsgStatusEnum.fail);
                        updateMessageStatus(toSend);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        LogUtils.debug("send p2p message failed:" + throwable.getMessage());
                        toSend.setStatus(MsgStatusEnum.fail);
                        updateMessageStatus(toSend);
                    }
                });
    }

    /**
     * Follows the same flow as sendP2PMessage, with extra work on the failure paths. Codes 403 and
     * 7101 also call blackListCallback. Every failure is reported to ChatLogReporter with its
     * code, and every exception is reported as a warning.
     */
    public static void sendP2PMessageWithBlacklistCheck(final IMMessage message, boolean resend, boolean needAntiSpam, BlackListCallback blackListCallback) {
        NimMessageHelper.applyPushConfig(message, null);
        final IMMessage toSend = AntiSpamHelper.applyAntiSpam(message, needAntiSpam);
        NIMClient.getService(MsgService.class).sendMessage(toSend, resend)
                .setCallback(new RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {
                        LogUtils.debug("send p2p message success");
                        toSend.setStatus(MsgStatusEnum.success);
                        updateMessageStatus(toSend);
                    }

                    @Override
                    public void onFailed(int i) {
                        LogUtils.debug("send p2p message failed:" + i);
                        // blackListCallback is called without a null check, so callers must pass a
                        // non-null callback whenever either of these codes can come back.
                        if (i == 403 || i == 7101) {
                            blackListCallback.isInBlackList();
                        }
                        toSend.setStatus(MsgStatusEnum.fail);
                        updateMessageStatus(toSend);
                        // The report is built from the message after its status is set to fail:
                        // message type, uuid, session id, session type and sender account.
                        ChatLogReporter.Companion.error(i, toSend.getMsgType().name(), toSend.getUuid(), toSend.getSessionId(), toSend.getSessionType().name(), toSend.getFromAccount());
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        LogUtils.debug("send p2p message failed:" + throwable.getMessage());
                        toSend.setStatus(MsgStatusEnum.fail);
                        updateMessageStatus(toSend);
                        ChatLogReporter.Companion.warn(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds a P2P custom message for account and sends it with resend true and anti-spam
     * requested. Because a custom message is neither text nor image, its anti-spam option gets
     * only the enable flag.
     */
    public static void sendCustomMessage(String account, String SessionId, String msgType, IAttachmentBean vo, int configType) {
        IMMessage customMessage = NimMessageHelper.createP2PCustomMessage(account, msgType, vo, configType);
        sendP2PMessage(customMessage, true, true);
    }

    public static void updateMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }

    /**
     * Used by both send callbacks to save the status just set on the message; updateMessage above
     * saves the whole message.
     */
    public static void updateMessageStatus(IMMessage toSend) {
        NIMClient.getService(MsgService.class).updateIMMessageStatus(toSend);
    }

    public static void addToBlackList2(String account) {
        // Blank accounts are skipped, and the SDK's result is not observed here.
        if (!TextUtils.isEmpty(account))
            NIMClient.getService(FriendService.class).addToBlackList(account);
    }

    public static CustomMessageConfig defaultMessageConfig() {
        return new CustomMessageConfig();
    }

    public static CustomMessageConfig commandMessageConfig(String msgType) {
        CustomMessageConfig config = new CustomMessageConfig();
        // Only a msgType ending in "Command" gets the silent config: no push, no unread count, no
        // history, no roaming and no self-sync. For example "XCommand" turns all five off. Any
        // other value, including null or empty, returns the SDK defaults, which is what the
        // builders below get when they pass null.
        if (!TextUtils.isEmpty(msgType) && msgType.endsWith("Command")) {
            config.enablePush = false; // 不推送

            config.enableUnreadCount = false; // 不计入未读

            config.enableHistory = false;

            config.enableRoaming = false;

            config.enableSelfSync = false;
        }
        return config;
    }

    /**
     * Keeps the message in history and roaming, syncs it to the sender's own other devices, and
     * turns on persistence and routing. It is never pushed, shows no nickname in a push and is not
     * counted as unread.
     */
    public static CustomMessageConfig persistentMessageConfig() {
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false; // 不推送

        config.enableUnreadCount = false; // 不计入未读

        config.enableHistory = true;

        config.enableRoaming = true;

        config.enableSelfSync = true;

        config.enablePersist = true;

        config.enableRoute = true;
        config.enablePushNick = false;
        return config;
    }

    /**
     * Compared with persistentMessageConfig, history, persistence and routing are off, while
     * roaming and self-sync stay on. Tip messages use this config, and so does configType 2 in
     * createCustomMessage.
     */
    public static CustomMessageConfig roamingMessageConfig() {
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false; // 不推送

        config.enableUnreadCount = false; // 不计入未读

        config.enableHistory = false;

        config.enableRoaming = true;

        config.enableSelfSync = true;

        config.enablePersist = false;

        config.enableRoute = false;
        config.enablePushNick = false;
        return config;
    }

    public static void clearServerHistory2(String account) {
        if (!TextUtils.isEmpty(account)) {
            ImSdkManager.getMsgService().clearServerHistory(account, true);
        }
    }

    /* ********************************************** 发送自定义消息 ****************************************************************/

    public static IMMessage applyPushConfig(IMMessage message, String audioName) {
        // A new payload is built on every call, replacing any earlier push payload. The sound is
        // always set, and pushTitle is set only when audioName is non-empty. Both send paths pass
        // null, so their messages carry the sound only.
        Map<String, Object> payload = new HashMap<>();
        payload.put("sound", "push_volunteer.m4a");
        if (!TextUtils.isEmpty(audioName)) {
            payload.put("pushTitle", audioName);
        }
        // An existing config is kept and only its push-nickname flag is cleared, so delivery
        // settings chosen by the builders survive. A message without a config gets SDK defaults.
        CustomMessageConfig config = message.getConfig();
        if (config == null) {
            config = new CustomMessageConfig();
        }
        config.enablePushNick = false;
        message.setConfig(config);
        message.setPushPayload(payload);
        return message;
    }


    /**
     * 创建语音消息
     */
    public static IMMessage createAudioMessage(String account, File file, long duration, SessionTypeEnum sessionTypeEnum) {
        // The profile map becomes the remote extension only while a user is logged in, and the
        // config comes from commandMessageConfig(null), which means SDK defaults.
        IMMessage message = MessageBuilder.createAudioMessage(account, sessionTypeEnum, file, duration);
        ChatUserInfo vo = ImSdkManager.getLoginUser();
        if (vo != null)
            message.setRemoteExtension(vo.toParamMap(true));
        //消息离线、漫游等配置
        message.setConfig(NimMessageHelper.commandMessageConfig(null));
        return message;
    }

    /**
     * 创建自定义消息
     */
    public static IMMessage createCustomMessage(String account, String msgType, IAttachmentBean vo, SessionTypeEnum sessionTypeEnum, int configType) {
        // The attachment serializes vo itself. The content is set to msgType and the status starts
        // as success before any send call.
        IMMessage message = MessageBuilder.createCustomMessage(account, sessionTypeEnum, msgType, createCommandAttachment(vo));
        message.setContent(msgType);
        message.setStatus(MsgStatusEnum.success);

        ChatUserInfo userVo = ImSdkManager.getLoginUser();
        if (userVo != null)
            message.setRemoteExtension(userVo.toParamMap(true));
        //消息离线、漫游等配置
        CustomMessageConfig config = defaultMessageConfig();
        // configType 1 selects the persistent config and 2 the roaming one. Any other value, for
        // example 0, keeps defaultMessageConfig.
        switch (configType) {
            case 1:
                config = NimMessageHelper.persistentMessageConfig();
                break;
            case 2:
                config = NimMessageHelper.roamingMessageConfig();
            default:
                break;
        }
        message.setConfig(config);
        return message;
    }

    /**
     * 点对点消息
     *
     * @param account 对端帐号
     * @param msgType 消息类型
     * @param vo      消息
     */
    public static IMMessage createP2PCustomMessage(String account, String msgType, IAttachmentBean vo, int configType) {
        return createCustomMessage(account, msgType, vo, SessionTypeEnum.P2P, configType);
    }

    /**
     * 点对点自定义消息，参数同 createP2PCustomMessage
     */
    public static IMMessage createCustomP2PMessage(String account, String msgType, IAttachmentBean vo, int configType) {
        return createCustomMessage(account, msgType, vo, SessionTypeEnum.P2P, configType);
    }

    /**
     * 创建图片消息
     */
    public static IMMessage createImageMessage(String account, File file, SessionTypeEnum sessionTypeEnum) {
        return createImageMessageWithExtension(account, file, null, sessionTypeEnum);
    }

    /**
     * 创建图片消息
     */
    public static IMMessage createImageMessageWithExtension(String account, File file, Map<String, Object> extensionMap, SessionTypeEnum sessionTypeEnum) {
        // file must be non-null, because its name is read here as the image's display name.
        IMMessage message = MessageBuilder.createImageMessage(account, sessionTypeEnum, file, file.getName());
        //消息离线、漫游等配置
        message.setConfig(NimMessageHelper.commandMessageConfig(null));
        ChatUserInfo vo = ImSdkManager.getLoginUser();
        if (vo != null) {
            // Caller keys are added after the profile map, so on a shared key the caller's value
            // wins. With no logged-in user, no remote extension is attached, even if extensionMap
            // was given.
            Map<String, Object> map = vo.toParamMap(true);
            if (extensionMap != null) {
                map.putAll(extensionMap);
            }
            message.setRemoteExtension(map);
        }
        return message;
    }

    /**
     * 构建文本消息
     */
    public static IMMessage createTextMessage(String account, String text, SessionTypeEnum sessionTypeEnum) {
        return createTextMessageWithExtension(account, text, null, sessionTypeEnum);
    }

    /**
     * 构建文本消息
     */
    public static IMMessage createTextMessageWithExtension(String account, String text, Map<String, Object> extensionMap, SessionTypeEnum sessionTypeEnum) {
        IMMessage message = MessageBuilder.createTextMessage(account, sessionTypeEnum, text);

        // 设置扩展字段，存在Map里的一组Key-Value
        if (extensionMap != null)
            message.setRemoteExtension(extensionMap);
        message.setStatus(MsgStatusEnum.success);

        // With a logged-in user, the map set above is replaced by the profile map merged with
        // extensionMap, where caller keys win. Without a logged-in user, extensionMap alone stays
        // attached.
        ChatUserInfo vo = ImSdkManager.getLoginUser();
        if (vo != null) {
            Map<String, Object> map = vo.toParamMap(true);
            if (extensionMap != null) {
                map.putAll(extensionMap);
            }
            message.setRemoteExtension(map);
        }
        //消息离线、漫游等配置
        message.setConfig(NimMessageHelper.commandMessageConfig(null));
        return message;
    }

    /**
     * 小提示消息
     */
    public static IMMessage createTipMessage(String account, String text, Map<String, Object> extensionMap) {
        // Tip messages are always P2P and use the roaming config. They carry only the caller's
        // extension, with no profile map, and start with status success.
        IMMessage message = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);
        message.setContent(text);
        if (extensionMap != null)
            message.setRemoteExtension(extensionMap);
        message.setConfig(roamingMessageConfig());
        message.setStatus(MsgStatusEnum.success);
        return message;
    }


    // 删除聊天记录
    public static void deleteChattingHistory2(IMMessage message) {
        if (message != null)
            ImSdkManager.getMsgService().deleteChattingHistory(message);
    }

    public static void deleteRecentContact(String account) {
        if (!TextUtils.isEmpty(account)) {
            ImSdkManager.getMsgService().deleteRecentContact2(account, SessionTypeEnum.P2P);
        }
    }

    public static CommandAttachment createCommandAttachment(IAttachmentBean vo) {
        // vo must be non-null, since its type is read here. The anonymous subclass serializes vo
        // through JsonUtils on each toJson call, whatever the send flag.
        CommandAttachment attachment = new CommandAttachment(vo.getMsgType(), 0) {
            @Override
            public String toJson(boolean send) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(JsonUtils.toJson(vo));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return CustomAttachParser.packData(vo.getMsgType(), jsonObject);
            }
        };
        attachment.setData(vo);
        return attachment;
    }

    public static List<IMMessage> queryMessageList(String account, IMMessage anchor, int limit) {
        // Without an anchor, an empty message stamped with the current time is used, so the query
        // returns up to limit messages older than now. The list is returned directly rather than
        // through a callback.
        if (anchor == null) {
            anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, System.currentTimeMillis());
        }
        return NIMClient.getService(MsgService.class)
                .queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_OLD, limit, false);
    }


    /**
     * 消息总数未读
     */
    public static int getTotalUnreadCount2() {
        return NIMClient.getService(MsgService.class)
                .getTotalUnreadCount();
    }

    /**
     * 用户信息
     */
    public static NimUserInfo getUserInfo3(String account) {
        // Makes the same SDK call as getUserInfo below.
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /**
     * 用户信息（本地缓存，没有时为 null）
     */
    public static NimUserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /**
     * 保存消息到本地，addRecent 为 true 时同时更新最近联系人
     */
    public static void saveLocalMessage(IMMessage msg, boolean addRecent, long baseTime) {
        ImSdkManager.getMsgService().saveMessageToLocalEx(msg, addRecent, baseTime);
    }

    /**
     * 保存消息到本地
     */
    public static void saveMessageToLocal(IMMessage msg, boolean addRecent, long baseTime) {
        ImSdkManager.getMsgService().saveMessageToLocalEx(msg, addRecent, baseTime);
    }

    /**
     * 查询是否在黑名单中
     */
    public static boolean isInBlackList2(String account) {
        // A blank account returns false without asking the SDK.
        return !TextUtils.isEmpty(account) &&
                NIMClient.getService(FriendService.class).isInBlackList(account);
    }

    /**
     * 发送未读消息数量改变的消息
     */
    public static void sendMessageCountChangedBroadcast() {
        // Sends a local broadcast with action "message_count_change" and no extras. Only receivers
        // registered for that action inside this app process get it.
        Intent intent = new Intent("message_count_change");
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(intent);
    }

    /**
     * 消息uuid 查询消息
     */
    public static void queryMessageByUuid(final String uuid, RequestCallback<List<IMMessage>> requestCallback2) {
        // The single uuid is wrapped in a one-element list, and the result reaches
        // requestCallback2 asynchronously.
        List<String> uuids = new ArrayList<>();
        uuids.add(uuid);
        NIMClient.getService(MsgService.class)
                .queryMessageListByUuid(uuids)
                .setCallback(requestCallback2);
    }

    /**
     * 从黑名单移除
     */
    public static void removeFromBlackList2(String account, RequestCallback<Void> requestCallback) {
        // For a blank account nothing is sent, and requestCallback is never called.
        if (!TextUtils.isEmpty(account))
            NIMClient.getService(FriendService.class).removeFromBlackList(account).setCallback(requestCallback);
    }

    /**
     * Called from sendP2PMessageWithBlacklistCheck when a send fails with code 403 or 7101.
     */
    public interface BlackListCallback {
        void isInBlackList();
    }
}
