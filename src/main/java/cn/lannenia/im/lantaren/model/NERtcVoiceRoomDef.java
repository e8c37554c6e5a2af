package cn.lannenia.im.lantaren.model;

import android.os.Message;

import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.command.CloseRoomAttach;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Constants and the event callback shared by NERtcVoiceRoom and PKNERtcVoiceRoom.
 */
public class NERtcVoiceRoomDef {

    // 音频质量
    public interface RoomAudioQuality {
        /**
         * VoiceRoomInfo.audioQuality defaults to 0, which is DEFAULT_QUALITY.
         */
        int DEFAULT_QUALITY = 0;
        int HIGH_QUALITY = 1;
        int MUSIC_QUALITY = 2;
    }

    /**
     * Passed to both NERtcVoiceRoom.init and PKNERtcVoiceRoom.init, so one implementation can
     * receive events from both rooms.
     */
    public interface RoomCallback {

        // 加入中
        void onStartJoinChannel();
        /**
         * 加入云信频道IM 聊天室
         *
         * @param isSuccess 是否成功
         * @param errorCode 错误码
         */
        void onEnterIMChatRoom(boolean isSuccess, int errorCode);

        /**
         * 加入云信频道聊天室
         *
         * @param isSuccess 是否成功
         * @param errorCode 错误码
         */
        void onEnterChannelRoom(boolean isSuccess, int errorCode);

        /**
         * 离开网易云信聊天室
         */
        void onLeaveChatRoom(boolean isSuccess);

        /**
         * 接收到音混播放发送的消息
         */
        void onAudioMixingMessage(Message message);

        /**
         * 通知麦位变化
         *
         * @param oldSeat 旧的麦位,无变化=null
         * @param newSeat 新的麦位
         */
        void onUpdateSeat(VoiceRoomSeat oldSeat, VoiceRoomSeat newSeat, Boolean reset);

        /**
         * 设置麦位音量
         *
         * @param uid
         * @param volume
         */
        void setSeatVolume(Long uid, int volume);

        /**
         * 自己麦位音量回调
         *
         * @param volume
         */
        void onSeatVolume(int volume);

        /**
         * 通知麦位变化
         *
         * @param seatUser
         */
        void onUpdateSeats(List<VoiceRoomSeat> seatUser);

        /**
         * 聊天室里成员变化
         *
         * @param members          增加或者减少的成员数
         * @param enterOrExitFlags true=进入聊天室 false=离开聊天室
         */
        void onOnlineUserCount(int members, boolean enterOrExitFlags);

        /**
         * 获取聊天室历史记录
         */
        void onReceiveHistoryMessage(ArrayList<IMessageWrapper> messages);

        /**
         * 被踢出
         *
         * @param reason
         */
        void onKickOut(String reason);

        /**
         * 接收到消息
         *
         * @param messageWrapper 消息体
         */
        void onReceiveMessage(IMessageWrapper messageWrapper);

        /**
         * 撤回消息
         *
         * @param messageId 消息id
         */
        void onMessageRecall(String messageId);

        /**
         * 获取上次上报数据
         */
        void onUpdateRoomReporter(String reportJson);

        /**
         * 是否主播已经静音了
         *
         * @param mute
         */

        void onAnchorMute(boolean mute);

        /**
         * 禁言
         *
         * @param mute
         */
        void onMute(boolean mute);

        /**
         * Receives the CloseRoomAttach carried by the dismiss command.
         */
        void onRoomDismiss(CloseRoomAttach bean);
        /**
         * 增加或删除维持连麦的QueueNumber
         *
         * @param add
         * @param data
         */
        void dealQueueChange(boolean add, Map.Entry<String, String> data);

        /**
         * Same argument order as onChatRoomManagerRemove.
         */
        void onChatRoomManagerAdd(String uuid, long uid, String adminId, String creatorId);

        void onChatRoomManagerRemove(String uuid, long uid, String adminId, String creatorId);

        void onLeaveRoom(int reason);

        void onReceiveFilterMsg(IMessageWrapper wrapper);

        void onReceiveHistoryWorldMessage(List<IMessageWrapper> result);

        void onReceiveWorldMessage(IMessageWrapper wrapper);

        void onStartLeaveChannel();
    }


}
