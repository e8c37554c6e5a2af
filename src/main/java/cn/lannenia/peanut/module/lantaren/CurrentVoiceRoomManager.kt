/*
 * Holds the state of the one voice room the user is in and turns room actions into server
 * requests, chat-room queue writes and RTC engine calls. enterRoom stores the combined room info
 * and rebuilds the seat list. Queue pushes then come in through updateSeats and onQueueValue, and
 * server data through handleDynamicData. Most changes end by asking the attached VoiceRoomActivity
 * to refresh; the page registers with attachView and detachView and may be absent while the room
 * keeps running, so page calls are null-checked. Leaving goes through leaveRoom, exitRoom,
 * switchRoomMode or switchLiveRecordState, which close the page and reset state in clearRoomState,
 * either at once or after the stop-live reply reaches VoiceRoomEndCallback. The companion holds a
 * shared instance and the request callbacks the methods hand to MikeRequest, VoiceRoomApi and the
 * chat room service.
 */
package cn.lannenia.peanut.module.lantaren

import android.content.Context
import android.os.Message
import androidx.fragment.app.FragmentActivity
import app.player.model.MediaInfoWrapper
import app.player.model.TrackItem
import app.util.AppContextHolder
import app.util.AppUtils
import app.util.PermissionUtils
import app.lantaren.dialog.DefaultActionListener
import app.vip.VisibilityListener
import app.cybeza.VoiceRoomMiniEntryManager
import app.lantaren.mike.VoiceRoomPresenter
import app.notice.filter.UserSession
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.AtBean
import cn.lannenia.im.bean.ChatRoomMessageExtension
import app.im.ImSdkManager
import cn.lannenia.im.bean.IMExtension
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.roompk.ChatRoomPKInviteAcceptAttachment
import cn.lannenia.im.custom.threedpk.ThreeDPkInviteAcceptAttachment
import cn.lannenia.peanut.bean.PKMatchingInfoBean
import app.im.ChatRoomManager
import app.chat2.SendCallback
import com.netease.nimlib.sdk.chatroom.model.CustomChatRoomMessageConfig
import cn.lannenia.im.bean.QueueContent
import cn.lannenia.im.bean.keep.CountDownBean
import cn.lannenia.im.custom.command.ChatRoomCountdownAttachment
import app.cybeza.CountDownManager
import app.cybeza.HeartBeatManager
import cn.lannenia.im.bean.keep.IMManagerInfo
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.im.custom.command.WorldHeadSysAttachment
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import app.lantaren.mike.MikeRequest
import cn.lannenia.im.bean.keep.VoiceRoomDynamicData
import cn.lannenia.im.bean.keep.VoiceRoomInfoSetting
import cn.lannenia.im.bean.keep.VoiceRoomUserEnterOrLeaveBean
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import cn.lannenia.im.lantaren.model.NERtcVoiceRoom
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.AlreNoKeyBean
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.bean.VoiceRoomEndBean
import cn.lannenia.peanut.bean.VoiceRoomSeatApplyBean
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.disco.DiscoRecordQueue
import app.cybeza.DiscoManager
import cn.lannenia.peanut.bean.VoiceSeatApproveWrapper
import cn.lannenia.im.bean.keep.GroupHeartRatesBean
import cn.lannenia.im.bean.keep.HeartRateBean
import cn.lannenia.peanut.bean.room.blind.SeatQueueBean
import cn.lannenia.peanut.bean.HatTypeBean
import json.JsonUtils
import lantaren.sudgame.SudGameHelper
import cn.lannenia.peanut.module.lantaren.module.game.sud.bean.SudQueueStartBean
import cn.lannenia.im.custom.truth.TruthNotificationAttachment
import app.truth2.TruthNotificationDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import app.network.callback.ResponseCallback
import callback.ResponseCallback2
import exception.ApiException
import livePlayer.LivePlayerObserver
import permission.PermissionCallback
import callback.FetchCallback
import ui2.showNetError
import ui2.showToast
import ui2.showToastFormat
import ui2.showToastRes

/**
 * Fields are plain mutable properties with no synchronization; the public methods and the request
 * callbacks below all read and write them directly.
 */
class CurrentVoiceRoomManager {

    /** 当前所在的房间，不在房间时为 null */
    var roomInfo: VoiceRoomCombineInfo? = null
        /**
         * Only enterRoom assigns a room and only clearRoomState sets it back to null, so the seat
         * reset in enterRoom always goes with a room change.
         */
        private set

    /** 当前房间的麦位，按序号排列，空位为 null */
    val seats: MutableList<VoiceRoomSeat?> = mutableListOf()

    /** 自己所在的麦位，不在麦上时为 null */
    var mySeat: VoiceRoomSeat? = null
        /**
         * Written by enterRoom and clearRoomState (null), by updateSeats when the queue holds the
         * own account, and by kickMember when the kicked seat is the own one.
         */
        private set

    /** 主播离开后房间仍以离线（挂机）模式开着 */
    var isHostMode: Boolean = false
        /**
         * Starts from live_record.offline_mode in enterRoom, is set by switchRoomMode and
         * setLiveOfflineMode, and is cleared by clearRoomState.
         */
        private set

    /** 房间页面，页面创建时注册，销毁时移除 */
    private var roomView: VoiceRoomActivity? = null

    /**
     * Falls back to 0 when there is no room, room object or id.
     */
    val lantaRenId: Long
        get() = roomInfo?.voice_room?.voice_room_id ?: 0L

    /**
     * Falls back to 0 when there is no room or live record; the MikeRequest params below are built
     * from this value.
     */
    val liveRecordId: Long
        get() = roomInfo?.live_record?.live_record_id ?: 0L

    /**
     * Falls back to 0; handleDynamicData compares incoming ids against this value.
     */
    val chatRoomId: Long
        get() = roomInfo?.chat_room?.chat_room_id ?: 0L

    /** 当前房间是否已收藏 */
    var isCollected: Boolean = false
        private set

    /** 收藏或取消收藏后调用；只记录当前所在房间的状态 */
    fun setCollectStatus(collected: Boolean, lantaRenId: Long) {
        // A result for some other room is ignored; enterRoom sets the flag back to false for each
        // new room.
        if (isCurrentLantaRen(lantaRenId)) isCollected = collected
    }

    /** 云信聊天室 id */
    val nimChatRoomId: String?
        get() = roomInfo?.chat_room?.nim_chat_room_id

    /**
     * False when there is no room, since null compared with true is false.
     */
    val isAnchor: Boolean
        get() = roomInfo?.isAnchor() == true

    val isManager: Boolean
        get() = roomInfo?.isManager() == true

    /** 自己在麦上 */
    val hasSeats: Boolean
        get() = mySeat != null

    fun hasCombineInfo(): Boolean = roomInfo != null

    /**
     * Besides answering callers, enterRoom uses this to choose 5 seats; any other seat_type, or
     * none, gives 9.
     */
    fun isFiveSeatRoom(): Boolean = "FIVE_SEAT" == roomInfo?.voice_room?.seat_type

    /**
     * A null room, null guard data or empty gold_type all count as not a gold guard.
     */
    fun isGoldGuard(): Boolean = !roomInfo?.guard_status_vo?.gold_type.isNullOrEmpty()

    fun isSilverGuard(): Boolean = !roomInfo?.guard_status_vo?.silver_type.isNullOrEmpty()

    fun getGoldTypeUrl(): String? = roomInfo?.guard_status_vo?.gold_type_url

    fun getSilverTypeUrl(): String? = roomInfo?.guard_status_vo?.silver_type_url

    /** 房间在 PK 中（有 PK 匹配信息） */
    fun isInPk(): Boolean = roomInfo?.matching_info != null

    fun hasDiscoMatchingInfo(): Boolean = roomInfo?.disco_matching_info != null

    /**
     * onQueueValue sets game_type to DISCOS_DANCE when a disco record starts and back to normal
     * when it ends.
     */
    fun isDiscoDanceRoom(): Boolean = VRBaseInfo.DISCOS_DANCE == roomInfo?.voice_room?.game_type

    /** 自己是房主或房管（房间的管理项对其可见） */
    fun isSpecialRoom(): Boolean = isAnchor || isManager

    /** 房间正在唱歌（点歌状态 1） */
    fun isSongPlaying(): Boolean = roomInfo?.song?.status == 1

    /**
     * Falls back to 0 when there is no disco match.
     */
    val discoId: Long
        get() = roomInfo?.disco_matching_info?.disco_id ?: 0L

    /** 写聊天室队列里的一个键（麦位以外的房间状态，如 worship、sing） */
    fun updateQueueValue(key: String, value: String) {
        // Without a NIM chat room id the write is dropped; the callback ignores the outcome, so a
        // failed write is not reported.
        val roomId = nimChatRoomId ?: return
        NIMClient.getService(ChatRoomService::class.java)
            .updateQueue(roomId, key, value)
            .setCallback(EmptyVoidRequestCallback())
    }

    /** 相亲房：写某个麦位的选心状态（selectIndex 为选中的麦位，0 为未选） */
    fun updateSeatStatus(key: String, index: Int, selectIndex: Int = 0) {
        // The queue value is the JSON form of SeatQueueBean(index, selectIndex) stored under key,
        // going through the same queue write as updateQueueValue.
        updateQueueValue(key, JsonUtils.objToJsonString(SeatQueueBean(index, selectIndex)))
    }

    /** 背景音乐混音指令（message.what: 1 播放 2 暂停 3 继续 4 停止 5 音量），交给 RTC 引擎 */
    fun controlAudioMixing(message: Message) {
        // The message is passed on unchanged; the engine reads what and any extra fields.
        NERtcVoiceRoom.sharedInstance(AppContextHolder.getAppContext()).audioMixingControl(message)
    }

    /** 修改麦位名称 */
    fun changeSeatName(seat: VoiceRoomSeat, name: String) {
        // Out of a room nothing is sent; on failure SeatApplyEmptyCallback toasts the server text
        // or the network-error text.
        if (roomInfo == null) return
        val request = MikeRequest()
        request.applyMike(request.buildRenameParams(liveRecordId, seat.index, name), SeatApplyEmptyCallback())
    }

    /** 自己换到另一个麦位（跳麦） */
    fun switchSeat(liveRecordId: Long, seat: VoiceRoomSeat) {
        val request = MikeRequest()
        // Only failures are handled here, through showNetError; a successful move is not acted on
        // in this method.
        request.applyMike(request.buildSkipParams(liveRecordId, seat.index), SeatApplyErrorNotifier())
    }

    /** 查询麦位上用户的心动数据，回调收到房间动态数据 */
    fun queryUserEnterOrLeave(liveRecordId: Long, seats: List<Int>, callback: (VoiceRoomUserEnterOrLeaveBean?) -> Unit) {
        // On failure UserEnterOrLeaveCallback toasts and never calls callback; on success callback
        // may still get null.
        VoiceRoomApi().fetchSeatHeartRate(liveRecordId, seats, UserEnterOrLeaveCallback(callback))
    }

    /** 往当前聊天室发一条自定义消息；save 为 false 时不进历史记录 */
    @JvmOverloads
    fun sendAttachment(attachment: IAttachmentBean, save: Boolean = true) {
        val roomId = nimChatRoomId ?: return
        // Sent with an empty second argument, isLocal false and no send callback; with no chat
        // room id nothing is sent.
        ChatRoomManager.sendAttachmentMessage(roomId, "", attachment, save, false, null, null)
    }

    /**
     * 本房配上了 PK（跨房 PK 的 VOICE_ROOM_MATCH_ACCEPT、3D PK 的 VOICE_ROOM_DISCO_MATCH_ACCEPT）：记下对方房间
     * （两者都走 disco/match 接口，记在 disco_matching_info），房间页换上 PK 麦位
     */
    fun handleAttachment(attachment: IAttachmentBean) {
        // Out of a room the attachment is ignored.
        val info = roomInfo ?: return
        // For any other attachment type the else branch returns before the assignment, so
        // disco_matching_info and the page stay unchanged. The two accepted types build the bean
        // from the same fields, except that the PK invite passes 0 where the 3D invite passes d.
        info.disco_matching_info = when (attachment) {
            is ChatRoomPKInviteAcceptAttachment -> with(attachment) { PKMatchingInfoBean(r, e, i, c, n, ri, 0, null, channel_name = cn, taunt_times = t) }
            is ThreeDPkInviteAcceptAttachment -> with(attachment) { PKMatchingInfoBean(r, e, i, c, n, ri, d, null, channel_name = cn, taunt_times = t) }
            else -> return
        }
        roomView?.showPkSeats()
    }

    /** 同 sendAttachment，可标记本地消息并带发送回调 */
    fun sendAttachmentMessage(attachment: IAttachmentBean, save: Boolean, isLocal: Boolean, callback: SendCallback?) {
        val roomId = nimChatRoomId ?: return
        ChatRoomManager.sendAttachmentMessage(roomId, "", attachment, save, isLocal, null, callback)
    }

    /** 只在自己的公屏上显示的消息（不发给别人），放进房间的消息列表 */
    fun addLocalMessage(attachment: IAttachmentBean, save: Boolean) {
        val roomId = nimChatRoomId ?: return
        // The message is built but never sent: skipHistory is the inverse of save, and the
        // presenter takes it as if it had arrived from the chat room.
        val message = ChatRoomManager.createCustomMessage(roomId, "", attachment)
        message.setChatRoomConfig(CustomChatRoomMessageConfig().apply { skipHistory = !save })
        presenter.onReceiveMessage(ChatRoomMessageWrapper(message))
    }

    /** 消息里的房间就是当前所在的房间 */
    fun isCurrentLantaRen(lantaRenId: Long): Boolean = roomInfo != null && lantaRenId == this.lantaRenId

    /** 房间关了公屏（休眠房），飘屏、头条等都不进来 */
    val isScreenClosed: Boolean
        get() = roomInfo?.voice_room?.close_screen == 1

    /** 房间禁止互动（互动黑名单） */
    val isInteractiveBlack: Boolean
        get() = roomInfo?.voice_room?.interactive_black == true

    /** 房间正在玩小游戏（五子棋、台球） */
    fun isSupportedGame(): Boolean = roomInfo?.voice_room?.game_type.let {
        // A null room or null game_type makes both comparisons false.
        it == VRBaseInfo.SUD_GAME_GOBANG || it == VRBaseInfo.SUD_GAME_BILLIARD
    }

    /** 有新的上麦申请（排麦列表有更新），申请列表入口取走后清除 */
    var applyListUpdated: Boolean = false

    /**
     * Read-and-clear: only the first caller after an update sees true; later calls see false until
     * applyListUpdated is set again.
     */
    fun consumeUpdateFlag(): Boolean {
        val updated = applyListUpdated
        applyListUpdated = false
        return updated
    }

    /** 五人麦的休眠房 */
    fun isFiveSeatSleepRoom(): Boolean = isFiveSeatRoom() && "SLEEP" == roomInfo?.voice_room?.room_type

    /** 房间外有语音在播放（私聊语音消息等） */
    var isOtherAudioPlaying: Boolean = false
        private set

    fun setFlag(playing: Boolean) {
        isOtherAudioPlaying = playing
    }

    /** 收到的世界头条：比当前的新就记到房间信息里，并放到自己的公屏上 */
    fun sendWorldHeadAttachment(attachment: WorldHeadSysAttachment) {
        val info = roomInfo ?: return
        val current = info.world_head_lines_vo
        // Only a lower version is dropped; an equal or higher one replaces the stored headline.
        // With a current version 5, version 4 is ignored and 5 or 6 are taken.
        if (current != null && attachment.version < current.version) return
        info.world_head_lines_vo = WorldHeadLinesVoBean().apply {
            uid = attachment.uid
            nick_name = attachment.nick_name
            avatar = attachment.avatar
            vip_type = attachment.vip_type
            colorful_nick = attachment.colorful_nick
            head_lines_text = attachment.head_lines_text
            diamonds = attachment.diamonds
            voice_room_id = attachment.voice_room_id
            version = attachment.version
            buffer_time = attachment.buffer_time
            effective_time = attachment.effective_time
            // 保护期和展示期从收到时算起
            expired_buffer_time = System.currentTimeMillis() / 1000 + buffer_time
            expired_effective_time = expired_buffer_time + effective_time
        }
        // Shown only on the own screen with save false; the headline is not sent back to the room.
        addLocalMessage(attachment, false)
        roomView?.refreshWorldHead()
    }

    /** 进房来源（入口）；没有记录时为空 */
    var roomSource: String? = null

    /** 当前的世界头条 */
    val worldHeadLines: WorldHeadLinesVoBean?
        get() = roomInfo?.world_head_lines_vo

    /** 头条展示结束 */
    fun clearWorldHeadLines() {
        // Only the stored value is cleared; the page is not refreshed here.
        roomInfo?.world_head_lines_vo = null
    }

    /** 公屏是否跟着新消息滚到底：只在房间选项卡时 */
    var autoScrollOn: Boolean = true

    fun setAutoScroll(on: Boolean) {
        autoScrollOn = on
    }

    /** 世界频道收到的消息：头条记下并刷新头条栏，其余放到房间页面的世界列表 */
    fun onWorldMessage(wrapper: IMessageWrapper) {
        val command = CommandAttachmentUtil.getCommand(wrapper)
        // Headlines never reach the world list; they go through the same version check as
        // sendWorldHeadAttachment.
        if (command is WorldHeadSysAttachment) {
            sendWorldHeadAttachment(command)
        } else {
            roomView?.worldMessageAdapter?.addData(wrapper)
        }
    }

    /** 自己发的世界消息：世界频道不会发回给自己，直接放到世界列表 */
    fun addLocalWorldMessage(text: String, save: Boolean) {
        // Uses the world chat room's id, not the room's own chat room; without one nothing is
        // added.
        val roomId = roomInfo?.world_chat_room?.nim_chat_room_id ?: return
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text)
        message.setChatRoomConfig(CustomChatRoomMessageConfig().apply { skipHistory = !save })
        // The extension tags the message with the current room id and room_type; room_type is null
        // out of a room.
        message.remoteExtension = mapOf("room_id" to lantaRenId, "room_type" to roomInfo?.voice_room?.room_type)
        val wrapper = ChatRoomMessageWrapper(message)
        // The sender shown is the own user, built from the current role_type.
        wrapper.imExtension = IMExtension(UserSession.buildRoomUser(roomInfo?.role_type), true)
        roomView?.worldMessageAdapter?.addData(wrapper)
    }

    /** 往房间发消息：useScreen 时进公屏历史，useEffect 时自己这边也播放效果 */
    fun sendRoomMessage(attachment: IAttachmentBean, useEffect: Boolean, useScreen: Boolean) {
        // useScreen is passed as save, so it decides whether the sent message stays in history;
        // the local copy for effects always skips history.
        sendAttachment(attachment, useScreen)
        if (useEffect) {
            addLocalMessage(attachment, false)
        }
    }

    /** 房间动态横幅推送：按 key 合并进动态数据，刷新房间页面 */
    fun updateDynamicBanner(banner: Map<String, DynamicBannerBean>?) {
        banner ?: return
        if (roomInfo == null) return
        // Creates and stores a fresh dynamic-data object when none has arrived yet, so a banner
        // can come before handleDynamicData.
        val data = dynamicData ?: VoiceRoomDynamicData().also { dynamicData = it }
        // Map addition keeps old keys and lets new ones win: existing {a, b} plus banner {b', c}
        // gives {a, b', c}.
        data.dynamic_banner = (data.dynamic_banner ?: emptyMap()) + banner
        roomView?.refreshRoomInfo()
    }

    /** 申请上麦（seat.index 为 -1 时由服务端分配麦位）；isPassive 为被邀请上麦 */
    fun changeSeat(seat: VoiceRoomSeat, isPassive: Boolean, callback: (Boolean) -> Unit) {
        // Out of a room the caller hears false at once and no request is made.
        if (roomInfo == null) {
            callback(false)
            return
        }
        val request = MikeRequest()
        // SeatApplyCallback keeps this manager so that on success it can close the page's dialogs.
        request.applyMike(request.buildApplyParams(liveRecordId, isPassive, seat.index), SeatApplyCallback(callback, this))
    }

    /** 排麦：申请上麦（需房主同意的房间进入等麦列表），callback 收到是否成功 */
    fun upSeatWithCallback(seat: VoiceRoomSeat, callback: (Boolean) -> Unit) {
        changeSeat(seat, false, callback)
    }

    /** 取消排麦 */
    fun unbindSeatUser(liveRecordId: Long) {
        // Only failure is shown; a successful cancel is not acted on here.
        MikeRequest().cancelApply(liveRecordId, object : ResponseCallback2<String>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                showNetError(e)
            }
        })
    }

    /** 房主或房管同意等麦列表里的用户上麦 */
    fun addUsersToRoom(liveRecordId: Long, lantaRenId: Long, uids: List<Long>) {
        MikeRequest().operateApprove(liveRecordId, uids, lantaRenId, object : ResponseCallback2<VoiceSeatApproveWrapper>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                showNetError(e)
            }

            override fun onSuccess(data: VoiceSeatApproveWrapper?) {
                super.onSuccess(data)
                // A successful reply can still carry err_message, which is toasted when non-empty.
                data?.err_message?.takeIf { it.isNotEmpty() }?.let { showToast(it) }
            }
        })
    }

    /** 普通玩法的房间 */
    fun isNormalGame(): Boolean = roomInfo?.voice_room?.game_type.let { it == null || it == VRBaseInfo.GAME_TYPE_NORMAL }

    /** 团战心动值（左右两队），页面收到推送时更新；记进房间的动态数据，房间页面随之切换 PK 麦位 */
    var groupHeartRates: GroupHeartRatesBean? = null
        set(bean) {
            // The setter also writes the bean into roomInfo's dynamic data, creating that object
            // if missing. This is the room's data, not the manager's dynamicData field.
            field = bean
            roomInfo?.let { (it.voice_room_dynamic_data ?: VoiceRoomDynamicData().also { data -> it.voice_room_dynamic_data = data }).group_heart_rates = bean }
            // Runs on every assignment, including the one in enterRoom, so the page sees the new
            // room's value.
            roomView?.updateHeartRates(bean)
        }

    fun isGroupHeartOpened(): Boolean = groupHeartRates?.opened == 1

    /**
     * -1 means there is no team-battle data.
     */
    fun getMaxLeftSeatIndex(): Int = groupHeartRates?.max_left_seat_index ?: -1

    fun getMaxRightSeatIndex(): Int = groupHeartRates?.max_right_seat_index ?: -1

    /** 团战 PK 的惩罚，没有时为 null */
    fun getPunishment(): String? = groupHeartRates?.punishment

    /** 麦位心动值，记进房间的动态数据 */
    fun setHeartRate(bean: HeartRateBean?) {
        // Written only when the room already has dynamic data (unlike groupHeartRates, nothing is
        // created), while HeartBeatManager and the page get the bean either way.
        roomInfo?.voice_room_dynamic_data?.heart_rate = bean
        HeartBeatManager.setRates(bean)
        roomView?.refreshHeartRates()
    }

    /** 相亲（交友）模式的房间 */
    fun isBlindDateRoom(): Boolean = VRBaseInfo.GAME_TYPE_BLIND == roomInfo?.voice_room?.game_type

    /** 相亲房的心动帽子：每种帽子的最低心动值和男女帽子的动效 */
    val hatTypes: List<HatTypeBean>?
        get() = roomInfo?.voice_room?.hat_type_vo_list

    /** 自己闭麦/开麦：开关自己的麦克风，麦位的 mute_local 写回聊天室队列（NERtcVoiceRoom.muteLocalAudio） */
    fun toggleSeatMute() {
        val seat = mySeat ?: return
        // Off the mic nothing happens; the new value is the opposite of the seat's current
        // mute_local.
        NERtcVoiceRoom.sharedInstance(AppContextHolder.getAppContext()).muteLocalAudio(!seat.mute_local)
    }

    /** 房主或房管给麦上的人闭麦或取消闭麦 */
    fun updateSeatMute(seat: VoiceRoomSeat) {
        val uid = seat.user?.uid ?: return
        // The request asks for the opposite of the seat's current isMute, and
        // MuteOtherSeatCallback uses the same value to pick its toast.
        val mute = !seat.isMute
        val request = MikeRequest()
        request.applyMike(request.buildMuteParams(liveRecordId, uid, mute), MuteOtherSeatCallback(mute))
    }

    /** 房主或房管把麦上的人抱下麦 */
    fun upSeat(seat: VoiceRoomSeat) {
        // A seat without a user is ignored. The same down request as requestMicStatus is sent, but
        // with the seat's uid.
        val uid = seat.user?.uid ?: return
        val request = MikeRequest()
        // KickOutSeatToast reads seat.user only when the reply arrives, so a seat emptied in the
        // meantime shows an empty name.
        request.applyMike(request.buildDownParams(liveRecordId, uid), SeatApplyResultCallback(KickOutSeatToast(seat)))
    }

    /** 自己下麦，callback 收到是否成功 */
    fun requestMicStatus(callback: (Boolean) -> Unit) {
        // Uses the uid on the own seat; out of a room or off the mic the caller hears false and
        // nothing is sent.
        val uid = mySeat?.user?.uid
        if (roomInfo == null || uid == null) {
            callback(false)
            return
        }
        val request = MikeRequest()
        request.applyMike(request.buildDownParams(liveRecordId, uid), SeatApplyResultCallback(callback))
    }

    /** 把用户踢出房间（block 为 true 时同时拉黑），成功后按服务端给的说明把他从麦位上抱下来 */
    fun joinChatRoom(lantaRenId: Long, chatRoomId: Long, uid: Long, account: String?, block: Boolean) {
        // The account goes to ExtMessageCallback, which calls kickMember with the server's string
        // on success; a null account leaves the seats unchanged.
        VoiceRoomApi().kickUser(block, chatRoomId, lantaRenId, uid, ExtMessageCallback(account, this))
    }

    /** 聊天室里的普通成员，一页 20 人；page 从 1 开始 */
    fun fetchSeatWaitUsers(page: Int, callback: FetchCallback<List<VoiceSeatWaitUser>>) {
        // The engine's paging starts at 0, so page 1 becomes 0.
        NERtcVoiceRoom.sharedInstance(AppContextHolder.getAppContext()).fetchMembersNormalList(page - 1, callback)
    }

    /** 聊天室里的游客，分页同 fetchSeatWaitUsers */
    fun fetchGuestList(page: Int, callback: FetchCallback<List<VoiceSeatWaitUser>>) {
        NERtcVoiceRoom.sharedInstance(AppContextHolder.getAppContext()).fetchMembersGuestList(page - 1, callback)
    }

    /** 设置（operate 为 true）或取消房管，成功后执行 callback */
    fun requestSeatOff(context: Context?, operate: Boolean, lantaRenId: Long, uid: Long, callback: () -> Unit) {
        // callback runs only after a successful reply; failures go to showNetError.
        VoiceRoomApi(context).setRoomManager(operate, lantaRenId, uid, object : ResponseCallback2<String?>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                showNetError(e)
            }

            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                callback()
            }
        })
    }

    /** 把用户移出房间黑名单，成功后执行 callback */
    fun requestRoomInfo(lantaRenId: Long, liveRecordId: Long, uid: Long, callback: () -> Unit) {
        // callback runs only after a successful reply, whatever the string; failures go to
        // showNetError.
        VoiceRoomApi().fetchRoomUsers(lantaRenId, liveRecordId, uid, object : ResponseCallback2<String>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                showNetError(e)
            }

            override fun onSuccess(data: String) {
                super.onSuccess(data)
                callback()
            }
        })
    }

    /** 邀请云信账号为 account 的用户上第一个空麦位，邀请发出后执行 callback */
    fun inviteToEmptySeat(account: String, callback: () -> Unit) {
        val rtc = NERtcVoiceRoom.sharedInstance(AppContextHolder.getAppContext())
        // With no empty seat the user sees the no-seat toast and callback never runs.
        val seat = rtc.getFirstEmptySeat(false)
        if (seat == null) {
            showToast(AppUtils.getFormattedString(R.string.not_enable_seat))
            return
        }
        // The invite carries only the account and the seat index as a string; callback runs once
        // the invite request succeeds.
        rtc.inviteSeat(VoiceRoomUser().apply { accid = account }, seat.index.toString(), RunOnVoidSuccessCallback(callback))
    }

    /**
     * 进入房间：记下房间信息，麦位按房间的麦位数重置为空位。
     */
    fun enterRoom(info: VoiceRoomCombineInfo) {
        // Order matters: roomInfo must be set before isFiveSeatRoom and the groupHeartRates setter
        // read it.
        roomInfo = info
        isHostMode = (info.live_record?.offline_mode ?: 0) == 1
        mySeat = null
        isCollected = false
        dynamicData = null
        seats.clear()
        tents.clear()
        // Goes through the setter, so the value is written back into the new room's dynamic data
        // and the page is told.
        groupHeartRates = info.voice_room_dynamic_data?.group_heart_rates
        val seatCount = if (isFiveSeatRoom()) 5 else 9
        // Fills indexes 0 to 4 or 0 to 8 with empty seats; updateSeats later grows the list if the
        // queue holds higher indexes.
        repeat(seatCount) { seats.add(VoiceRoomSeat(it)) }
        // The presenter joins only after local state is reset, so early queue pushes land in the
        // new seat list.
        presenter.join(info)
    }

    /** 清屏后：公屏上按 cleanMessage（消息类型到清理时间）去掉已清理的消息 */
    fun flushPendingMessages(cleanMessage: Map<String, Long>?) {
        presenter.clearMessages(cleanMessage)
    }

    /** 房间层（聊天室、麦位、语音）到房间页面的桥，页面关闭时房间照常进行 */
    val presenter by lazy { VoiceRoomPresenter(AppContextHolder.getAppContext()) }

    /** 发一条文字消息（带上自己的资料 user，可带 @ 的人和扩展字段 params，如高亮 hlts、底色 tbg），放进房间的消息列表 */
    fun sendAtMessage(content: String?, save: Boolean, isLocal: Boolean, atBean: AtBean?, params: Map<String, Any>?) {
        val roomId = nimChatRoomId ?: return
        // Null, empty or whitespace-only text is not sent.
        if (content.isNullOrBlank()) return
        // Works on a copy of params; at_list and user are written after it, so they replace any
        // keys of the same name in params.
        val extension = HashMap<String, Any>(params ?: emptyMap())
        atBean?.let { extension["at_list"] = listOf(mapOf("uid" to it.uid, "name" to it.name)) }
        ImSdkManager.getLoginUser()?.let { extension["user"] = it.toParamMap(true) }
        // The wrapper returned by the send call is added to the own message list straight away.
        presenter.onReceiveMessage(ChatRoomManager.sendTextMessage(roomId, content, save, isLocal, ChatRoomMessageExtension(extension), null))
    }

    /** 真心话大冒险通知：在房间页面弹出 */
    fun handleTruthNotification(attachment: TruthNotificationAttachment) {
        // The dialog needs the page's fragment manager; with no page the notification is dropped.
        val view = roomView ?: return
        TruthNotificationDialog.show(view.supportFragmentManager, attachment)
    }

    fun attachView(view: VoiceRoomActivity) {
        roomView = view
        presenter.view = view
    }

    fun detachView(view: VoiceRoomActivity) {
        // Identity check: an older page being destroyed after a newer one attached does not
        // unregister the newer page.
        if (roomView === view) {
            roomView = null
            presenter.view = null
        }
    }

    /** 用聊天室队列里的麦位刷新本地麦位，并找出自己的麦位 */
    fun updateSeats(newSeats: List<VoiceRoomSeat>) {
        val myAccount = UserSession.getImAccid()
        // Cleared first so that, when the own account is on no seat, mySeat ends up null.
        mySeat = null
        for (seat in newSeats) {
            // The list grows with empty entries to reach the index: with 5 entries and a seat at
            // index 7, entries 5, 6 and 7 are added and 7 is then set. Seats missing from newSeats
            // keep their old values.
            while (seats.size <= seat.index) {
                seats.add(null)
            }
            seats[seat.index] = seat
            // An empty own account never matches, so empty seats with empty accounts are not taken
            // as the own seat.
            if (!myAccount.isNullOrEmpty() && myAccount == seat.getAccount()) {
                mySeat = seat
            }
        }
    }

    /**
     * Returns the first matching seat; empty entries and seats without users are skipped.
     */
    fun findSeatByUid(uid: Long): VoiceRoomSeat? = seats.firstOrNull { it?.user?.uid == uid }

    /** 休眠房的帐篷：聊天室队列里以 tent_key 开头的键，按键名 */
    val tents = LinkedHashMap<String, AlreNoKeyBean>()

    /** 帐篷 seat（队列键）的位置和人，没有这个帐篷时为 null */
    fun getTentKey(seat: String?): AlreNoKeyBean? = tents[seat]

    /** 休眠房背景音乐的播放状态（队列键 sleep_music_status）：0 播放，其余暂停 */
    private var sleepMusicStatus = 0

    /**
     * 0 means playing, as set from the sleep_music_status queue key.
     */
    fun getStatus(): Int = sleepMusicStatus

    /** 房间的座位模式，座位布局清理时回到 0 */
    private var roomMode = 0

    fun setRoomMode(mode: Int) {
        roomMode = mode
    }

    /** 休眠房的背景：房间第一首背景音乐的地址和名字，没有时为空 */
    val bgMusicInfo: Pair<String, String>
        get() = roomInfo?.sleep?.bg_musics?.firstOrNull().let { Pair(it?.music_url ?: "", it?.music_name ?: "") }

    /** 聊天室队列里麦位以外的键：帐篷有变化时刷新房间页面上的帐篷，值为空时帐篷已撤掉 */
    fun onQueueValue(key: String, value: String?) {
        if (key.startsWith("tent_key")) {
            // A null or empty value, or a parse giving null, removes the tent; otherwise it is
            // stored or replaced under the same key.
            val tent = if (value.isNullOrEmpty()) null else JsonUtils.fromJson(value, AlreNoKeyBean::class.java)
            if (tent == null) tents.remove(key) else tents[key] = tent
            roomView?.refreshTents()
        } else if (key == "sleep_music_status" && !value.isNullOrEmpty()) {
            // optInt gives 0 when status is missing, which counts as playing; an invalid JSON
            // string makes the JSONObject constructor throw.
            sleepMusicStatus = org.json.JSONObject(value).optInt("status")
        } else if (key == "BattleGame" && !value.isNullOrEmpty()) {
            // 小游戏开局（队列键 BattleGame）：记下开局并在房间页面加载游戏；这一局关了（状态 0）房间回到普通玩法
            val start = JsonUtils.fromJson(value, SudQueueStartBean::class.java)
            // Only an active start switches the game type and loads the game, and the game is
            // loaded only while a page is attached.
            if (start != null && start.on()) {
                roomInfo?.voice_room?.game_type = start.game_type
                SudGameHelper.saveQueueStart(start)
                roomView?.let { SudGameHelper.startGame(it, start) }
                roomView?.refreshBarrage()
                roomView?.refreshMiniGame()
            } else if (start?.status == 0 && start.getGameRecordId() == SudGameHelper.queueStart?.getGameRecordId()) {
                roomInfo?.voice_room?.game_type = VRBaseInfo.GAME_TYPE_NORMAL
                SudGameHelper.reset()
                roomView?.refreshBarrage()
                roomView?.refreshMiniGame()
            }
        } else if (key == "DiscosDancing" && !value.isNullOrEmpty()) {
            // 蹦迪（队列键 DiscosDancing）：开了记下蹦迪记录（记录 id、结束时间、背景音乐），房间进入蹦迪玩法；这条记录关了（状态 0）回到普通玩法
            val disco = JsonUtils.fromJson(value, DiscoRecordQueue::class.java)
            if (disco != null && disco.on()) {
                DiscoManager.recordQueue = disco
                roomInfo?.voice_room?.game_type = VRBaseInfo.DISCOS_DANCE
            } else if (disco != null && disco.gameRecordId == DiscoManager.recordQueue?.gameRecordId) {
                DiscoManager.recordQueue = null
                roomInfo?.voice_room?.game_type = VRBaseInfo.GAME_TYPE_NORMAL
            }
            // The page is refreshed for every DiscosDancing value, including ones that were
            // ignored.
            roomView?.refreshDisco()
            roomView?.seatAdapter?.notifyDataSetChanged()
        }
        // A separate check rather than another else branch, so blind keys reach the blind seat
        // view whatever happened above; a null value is passed as an empty string.
        if (key == "blind_progress" || key.startsWith("blind_seat_")) {
            roomView?.blindSeats?.onAvatarsChanged(java.util.AbstractMap.SimpleEntry(key, value ?: ""))
        }
    }

    /** 有人在的麦位，按序号排列 */
    val onlineSeats: List<VoiceRoomSeat>
        get() = seats.filterNotNull().filter { it.user != null }

    /** 送礼面板是否展示（否则送礼时告诉服务端面板已隐藏） */
    var isGiftBoardShown: Boolean = true

    /** 当前房间最新的动态数据（榜单、心动值、送礼提示等），按 version 只保留最新的一份 */
    var dynamicData: VoiceRoomDynamicData? = null
        private set

    /** 接口返回的房间动态数据：只收当前房间（按聊天室 id）的，旧版本的丢弃 */
    fun handleDynamicData(data: VoiceRoomDynamicData?, chatRoomId: Long) {
        data ?: return
        if (chatRoomId != this.chatRoomId) return
        val current = dynamicData
        // Only versions from 1 up to below the current one are dropped. With current version 5,
        // versions 3 and 4 are dropped; 5, 6 and 0 are taken.
        if (current != null && data.version in 1 until current.version) return
        dynamicData = data
        // Only non-null parts replace the team and seat heart rates; a missing part keeps its
        // previous value.
        data.group_heart_rates?.let { groupHeartRates = it }
        data.heart_rate?.let { setHeartRate(it) }
        // 自己送的礼物：聊天室不把礼物消息发回给送礼人，接口带回的 tip_info 作为我的礼物消息放进公屏
        data.tip_info?.let { tip ->
            val roomId = nimChatRoomId ?: return
            // The tip is shown as a local message, sent by the own user with the current role.
            val wrapper = ChatRoomMessageWrapper(ChatRoomManager.createCustomMessage(roomId, "", tip))
            wrapper.imExtension = IMExtension(UserSession.buildRoomUser(roomInfo?.role_type), true)
            presenter.onReceiveMessage(wrapper)
        }
    }

    fun updateRoomSetting(setting: VoiceRoomInfoSetting) {
        val room = roomInfo?.voice_room ?: return
        // A setting for another room is ignored.
        if (room.voice_room_id != setting.voice_room_id) return
        // Name and background are copied as given, even when null; game_type changes only when the
        // setting has one.
        room.room_name = setting.room_name
        room.room_bg_img = setting.room_bg_img
        setting.game_type?.let { room.game_type = it }
        roomView?.refreshRoomInfo()
    }

    /** 自己的房间角色变了（如被设为房管），同步到房间信息 */
    fun updateRoomRole(extension: IMExtension?) {
        val info = roomInfo ?: return
        val role = extension?.userRole
        // A null or empty role keeps the current role_type.
        if (!role.isNullOrEmpty()) {
            info.role_type = role
        }
    }

    /** 在麦上时麦克风被房间占用，不能另外录音 */
    fun canRecord(): Boolean = mySeat == null

    /**
     * Same answer as canRecord; the system microphone permission is checked by
     * MicPermissionChecker.
     */
    fun checkAudioPermission(): Boolean = canRecord()

    /** IM 扩展里的图片地址省略了协议（//host/path），还原成 https 地址 */
    fun parseImageUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        // Values starting with two slashes get https: in front; anything else, including http
        // addresses, is returned as is.
        return if (url.startsWith("//")) "https:$url" else url
    }

    /** 放进 IM 扩展前去掉图片地址的协议，缩短消息 */
    fun formatImageUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        // Strips the scheme but keeps the two slashes, so an http address comes back from
        // parseImageUrl as https.
        return when {
            url.startsWith("https://") -> url.substring("https:".length)
            url.startsWith("http://") -> url.substring("http:".length)
            else -> url
        }
    }

    /**
     * 把被踢的成员从麦位上抱下来，并把空出的麦位写回聊天室队列。ext 是服务端给的踢人说明。
     */
    fun kickMember(account: String, ext: String) {
        // A member on no seat is ignored.
        val seat = seats.firstOrNull { it?.getAccount() == account } ?: return
        seat.setUser(null)
        if (seat === mySeat) {
            mySeat = null
        }
        // Without a chat room id the emptied seat is only changed locally.
        val roomId = nimChatRoomId ?: return
        NIMClient.getService(ChatRoomService::class.java)
            .updateQueue(roomId, seat.getKey(), seat.toJsonString())
            .setCallback(if (ext.isEmpty()) EmptyVoidRequestCallback() else KickOutRequestCallback())
    }

    /**
     * 离开房间。releaseLive 为 true 且是主播时先向服务端结束直播，再清理；否则直接清理。
     * isAsync 为 true 时只离开房间，页面由调用方关闭。
     */
    fun leaveRoom(releaseLive: Boolean, isAsync: Boolean = false) {
        // Out of a room nothing happens.
        val info = roomInfo ?: return
        if (releaseLive && isAnchor) {
            // Cleanup waits for the reply; info is captured now because clearRoomState clears
            // roomInfo and the end view still needs the background image.
            VoiceRoomApi().stopLive(liveRecordId, lantaRenId, VoiceRoomEndCallback(true, this, isAsync, info))
        } else {
            // applyExitState must run before clearRoomState, which clears roomView; the page is
            // closed unless isAsync.
            applyExitState(!isAsync, true)
            clearRoomState()
            VoiceRoomMiniEntryManager.getInstance().removeEntry(true)
        }
    }

    /** 退出房间（小窗关闭、切换房间等），主播会同时结束直播 */
    fun exitRoom(releaseLive: Boolean, isAsync: Boolean) {
        // An anchor always ends the live, whatever releaseLive says.
        leaveRoom(releaseLive || isAnchor, isAsync)
    }

    /**
     * 切换房间前离开当前房间。hostMode 为 true 时主播离开但房间转为离线模式继续开着；listener 在离开后收到 true。
     */
    fun switchRoomMode(hostMode: Boolean, releaseLive: Boolean, isAsync: Boolean, listener: VisibilityListener? = null) {
        // The page closes but leftRoom is false: onLeaveRoom is skipped and roomInfo, seats and
        // presenter stay, so the room goes on without its page.
        if (hostMode && isAnchor) {
            isHostMode = true
            applyExitState(true, false)
            listener?.onVisibilityChanged(true)
            return
        }
        leaveRoom(releaseLive, isAsync)
        // The listener hears true right away, even while leaveRoom is still waiting for the
        // stop-live reply.
        SeatStateListenerAdapter(listener).invoke(true)
    }

    /**
     * 退出面板的关闭：hostMode 时主播离开、房间以离线模式开着（告诉服务端）；releaseLive 时主播结束直播。
     */
    fun switchLiveRecordState(hostMode: Boolean, releaseLive: Boolean) {
        if (hostMode && isAnchor) {
            // The offline-mode request is not awaited and its reply is not used; switchRoomMode
            // runs at once.
            VoiceRoomApi().updateOfflineMode(1, object : ResponseCallback2<Any>() {})
        }
        switchRoomMode(hostMode, releaseLive, false)
    }

    /**
     * finishPage: 关闭房间页面；leftRoom: 已离开房间（不再是房间成员）。
     */
    private fun applyExitState(finishPage: Boolean, leftRoom: Boolean) {
        val view = roomView
        if (leftRoom) {
            // onLeaveRoom runs before finish, while the page is still open.
            view?.onLeaveRoom()
        }
        if (finishPage) {
            view?.finish()
        }
    }

    /** 清空房间信息、麦位和页面 */
    private fun clearRoomState() {
        // The presenter leaves only when there is a room; the page reference is dropped in both
        // places so callbacks can no longer reach it.
        if (roomInfo != null) presenter.leave(false)
        presenter.view = null
        roomInfo = null
        mySeat = null
        isHostMode = false
        dynamicData = null
        // Heart rates and disco state live in shared managers and are reset here too. isCollected
        // and groupHeartRates are replaced on the next enterRoom.
        HeartBeatManager.setRates(null)
        seats.clear()
        tents.clear()
        DiscoManager.release()
        roomView = null
    }

    /** 九人麦房间 */
    fun isNineSeatRoom(): Boolean = "NINE_SEAT" == roomInfo?.voice_room?.seat_type

    /** 当前直播所属的家族 id */
    val guildId: String?
        get() = roomInfo?.live_record?.guild_id

    /** 房间的玩法类型（voice_room.game_type） */
    val gameType: String?
        get() = roomInfo?.voice_room?.game_type

    /** 房间在 PK 匹配中 */
    fun isMatchMode(): Boolean = roomInfo?.matching_info != null

    fun isBarrageGame(): Boolean = "BARRAGE" == gameType

    fun isBilliardsGame(): Boolean = VRBaseInfo.SUD_GAME_BILLIARD == gameType

    fun isWuziqiGame(): Boolean = VRBaseInfo.SUD_GAME_GOBANG == gameType

    fun isPengpengGame(): Boolean = "PENGPENG" == gameType

    /** 房间声音（别人的声音）开着 */
    fun isMicOn(): Boolean = !NERtcVoiceRoom.sharedInstance(AppContextHolder.getAppContext()).isRoomAudioMute()

    /** on 为 false 时关掉房间声音，true 时打开 */
    fun setAudioMuted(on: Boolean, fromUser: Boolean) {
        // Inverts on into the engine's mute flag: on false mutes the room audio.
        NERtcVoiceRoom.sharedInstance(AppContextHolder.getAppContext()).muteRoomAudio(!on)
    }

    /** 服务端接受离线模式的切换后记下 */
    fun setLiveOfflineMode(offline: Boolean) {
        // Only local state changes; the server request is sent by switchLiveRecordState.
        isHostMode = offline
        roomInfo?.live_record?.offline_mode = if (offline) 1 else 0
    }

    /** 公屏显示盲盒、幸运礼物消息（房间的屏蔽设置） */
    val isScreenBlindBox: Boolean
        get() = roomInfo?.voice_room?.screen_blind_box == 1

    val isScreenLottery: Boolean
        get() = roomInfo?.voice_room?.screen_lottery == 1

    /**
     * The raw value is stored; the getter treats only 1 as shown.
     */
    fun setScreenBlindBox(value: Int) {
        roomInfo?.voice_room?.screen_blind_box = value
    }

    fun setScreenLottery(value: Int) {
        roomInfo?.voice_room?.screen_lottery = value
    }

    /** 从聊天室队列取麦位，失败时回调 null */
    fun fetchSeatQueue(callback: (List<VoiceRoomSeat>?) -> Unit) {
        NERtcVoiceRoom.sharedInstance(AppContextHolder.getAppContext()).fetchQueue(object : RequestCallback<QueueContent> {
            // A success with null content also gives null, so the caller gets the same answer as
            // for a failure.
            override fun onSuccess(param: QueueContent?) = callback(param?.seats)
            override fun onFailed(code: Int) = callback(null)
            override fun onException(exception: Throwable?) = callback(null)
        })
    }

    /** 给选中的麦位发起倒计时：通知聊天室，麦位上显示剩余秒数 */
    fun sendCountdown(bean: CountDownBean) {
        // The room is told first, then the countdown starts locally for the given seats and
        // seconds, and the seat list redraws.
        sendAttachment(ChatRoomCountdownAttachment())
        CountDownManager.startCountDown(bean.seat_infos, bean.seconds)
        roomView?.seatAdapter?.notifyDataSetChanged()
    }

    companion object {
        @JvmField
        val instance: CurrentVoiceRoomManager = CurrentVoiceRoomManager()

        @JvmStatic
        fun getInstance(): CurrentVoiceRoomManager = instance

        /**
         * VoiceRoomEndCallback reaches the manager's page, exit and cleanup steps through these
         * helpers.
         */
        private fun getRoomView(manager: CurrentVoiceRoomManager): VoiceRoomActivity? = manager.roomView

        private fun applyExitState(manager: CurrentVoiceRoomManager, finishPage: Boolean, leftRoom: Boolean) {
            manager.applyExitState(finishPage, leftRoom)
        }

        private fun clearRoomState(manager: CurrentVoiceRoomManager) {
            manager.clearRoomState()
        }

        /**
         * Runs the action only on success. On failure the server message is shown, or the
         * network-error text when it is null.
         */
        class ActionOnSuccessCallback(private val callback: () -> Unit) : ResponseCallback<String>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                showToast(e.message ?: MainApplication.getInstance().getString(R.string.net_error))
            }

            override fun onSuccess(s: String) {
                super.onSuccess(s)
                callback()
            }
        }

        /**
         * Returns a new manager on every call, so callers never share an instance through it.
         */
        object VoiceRoomCreator : () -> CurrentVoiceRoomManager {
            /**
             * Nothing is stored in instance, so managers made here share no state with the shared
             * one.
             */
            override fun invoke(): CurrentVoiceRoomManager {
                return CurrentVoiceRoomManager()
            }
        }

        /**
         * Accepts a Boolean result and discards it, for calls whose outcome needs no handling.
         */
        object NoOpBooleanCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(unused: Boolean) {}
        }

        /**
         * Finishes leaving a room. Both outcomes apply the exit state, clear room state and remove
         * the mini entry, so a failed end request still leaves the room.
         */
        class VoiceRoomEndCallback(
            private val roomEnded: Boolean,
            private val manager: CurrentVoiceRoomManager,
            private val flag: Boolean,
            private val combineInfo: VoiceRoomCombineInfo
        ) : ResponseCallback2<VoiceRoomEndBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                // On failure both exit flags are forced true, because no end data arrived to
                // decide otherwise.
                applyExitState(manager, true, true)
                clearRoomState(manager)
                VoiceRoomMiniEntryManager.getInstance().removeEntry(true)
            }

            override fun onSuccess(bean: VoiceRoomEndBean?) {
                super.onSuccess(bean)
                // The room-ended view needs both a server bean and roomEnded. Otherwise only the
                // exit state below is applied.
                if (roomEnded && bean != null) {
                    // combineInfo is the room captured when the stop request was sent.
                    getRoomView(manager)?.onRoomEnded(combineInfo.voice_room?.room_bg_img, bean)
                }
                // The first flag holds only when the room did not end and flag was set. For
                // example roomEnded=false with flag=true passes true, while roomEnded=true always
                // passes false.
                applyExitState(manager, !roomEnded && flag, true)
                // As in leaveRoom, the exit state is applied before cleanup clears the page
                // reference.
                clearRoomState(manager)
                VoiceRoomMiniEntryManager.getInstance().removeEntry(true)
            }
        }

        class VoiceRoomEndCallbackStub : ResponseCallback<VoiceRoomEndBean>()

        object EmptyBooleanCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(unused: Boolean) {}
        }

        /**
         * Hands the bean, possibly null, to the caller on success and toasts the error on failure.
         */
        class UserEnterOrLeaveNotifyCallback(
            private val callback: (VoiceRoomUserEnterOrLeaveBean?) -> Unit
        ) : ResponseCallback<VoiceRoomUserEnterOrLeaveBean>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                showToast(e.message ?: MainApplication.getInstance().getString(R.string.net_error))
            }

            override fun onSuccess(bean: VoiceRoomUserEnterOrLeaveBean?) {
                super.onSuccess(bean)
                callback(bean)
            }
        }

        /**
         * With a null listener the result is dropped.
         */
        class SeatStateListenerAdapter(private val listener: VisibilityListener?) : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(visible: Boolean) {
                listener?.onVisibilityChanged(visible)
            }
        }

        /**
         * Toasts only on a successful kick. A seat without a user is shown with an empty nickname.
         */
        class KickOutSeatToast(private val seat: VoiceRoomSeat) : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(success: Boolean) {
                if (success) {
                    val user = seat.user
                    showToast(AppUtils.getFormattedString(R.string.kickout_seat_holder, if (user != null) user.nick else ""))
                }
            }
        }

        object IgnoredBooleanCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(unused: Boolean) {}
        }

        /**
         * Only failures are handled; a success adds nothing to the base callback.
         */
        class SeatApplyFailCallback : ResponseCallback<VoiceRoomSeatApplyBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                showNetError(e)
            }
        }

        /**
         * Passes only the queue's seat list on. Failures are left to the base FetchCallback.
         */
        class QueueSeatsCallback(
            private val callback: (List<VoiceRoomSeat>) -> Unit
        ) : FetchCallback<QueueContent>() {
            override fun onSuccess(content: QueueContent) {
                val seats = content.seats
                callback(seats)
            }
        }

        class MuteOtherSeatCallback(private val mute: Boolean) : ResponseCallback<VoiceRoomSeatApplyBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                showNetError(e)
            }

            override fun onSuccess(bean: VoiceRoomSeatApplyBean?) {
                super.onSuccess(bean)
                // The mute flag chooses between the mute and unmute success texts.
                val message = if (mute) R.string.mute_other_success else R.string.un_mute_other_success
                showToastFormat(message, 17)
            }
        }

        /**
         * Predicate that is true for the manager entry whose uid equals the given uid.
         */
        class ManagerUidMatcher(private val uid: Long) : (IMManagerInfo) -> Boolean {
            override fun invoke(info: IMManagerInfo): Boolean {
                return info.uid == uid
            }
        }

        /**
         * The Void result is ignored. Only completion triggers the action.
         */
        class RunOnVoidSuccessCallback(private val callback: () -> Unit) : FetchCallback<Void>() {
            override fun onSuccess(result: Void?) {
                callback()
            }
        }

        object SilentBooleanCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(unused: Boolean) {}
        }

        /**
         * An exception and a failure code give the user the same failure toast.
         */
        class KickOutRequestCallback : RequestCallback<Void> {
            override fun onSuccess(result: Void?) {
                showToastRes(R.string.kickout_success)
            }
            override fun onException(exception: Throwable?) {
                showToastRes(R.string.kickout_fail)
            }
            override fun onFailed(code: Int) {
                showToastRes(R.string.kickout_fail)
            }
        }

        /**
         * Only track changes lead to output the user sees; prepared and media-info events are
         * ignored.
         */
        class VoicePlayerListener : LivePlayerObserver() {
            override fun onPrepared() {
            }
            override fun onError(errorCode: Int, extra: Int) {
                if (errorCode != -10001) {
                    "player error code=$errorCode"
                }
            }
            override fun onMediaInfoReady(info: MediaInfoWrapper) {
            }
            override fun onTrackChanged(track: TrackItem?) {
                // A null track is ignored. Only this exact index shows the bad-network toast.
                if (track != null && track.index == -10103) {
                    showToastRes(R.string.bad_network)
                }
            }
        }

        /**
         * Used where a queue write's outcome needs no handling, as in updateQueueValue and
         * kickMember with an empty ext.
         */
        class EmptyVoidRequestCallback : RequestCallback<Void> {
            override fun onSuccess(result: Void?) {}
            override fun onException(exception: Throwable?) {}
            override fun onFailed(code: Int) {}
        }

        object DiscardBooleanCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(unused: Boolean) {}
        }

        class EmptyListRequestCallback : RequestCallback<List<String>> {
            override fun onSuccess(result: List<String>?) {}
            override fun onException(exception: Throwable?) {}
            override fun onFailed(code: Int) {}
        }

        /**
         * Re-checks the record-audio permission itself instead of trusting the granted flag. A
         * denial leads to a dialog that sends the user to the app details screen.
         */
        class MicPermissionChecker(
            private val onGranted: Runnable,
            private val activity: FragmentActivity
        ) : PermissionCallback() {
            override fun onResult(granted: Boolean) {
                if (PermissionUtils.hasRecordAudioPermission(AppContextHolder.getAppContext())) {
                    onGranted.run()
                } else {
                    val msg = AppUtils.getFormattedString(R.string.not_mic_permission)
                    // The dialog cannot be dismissed by tapping outside; its right button leads to
                    // OpenSettingsDialogCallback.onAction.
                    CommonDialog(activity, OpenSettingsDialogCallback(activity))
                        .withTitleText(AppUtils.getFormattedString(R.string.txt_prompt))
                        .withMessageText(msg)
                        .withMessageCentered(true)
                        .withRightText(AppUtils.getFormattedString(R.string.txt_go_to_open))
                        .withCancelable(false)
                        .showDialog()
                }
            }

            class OpenSettingsDialogCallback(private val activity: FragmentActivity) : DefaultActionListener() {
                /**
                 * Cancelling only closes the dialog. The onGranted action never runs on this path.
                 */
                override fun onCancel() {}
                /**
                 * Opens the app details screen; when the user comes back the permission is not
                 * checked again here.
                 */
                override fun onAction() {
                    PermissionUtils.openAppDetails(activity)
                }
            }
        }

        class NoOpVoidRequestCallback : RequestCallback<Void> {
            override fun onSuccess(result: Void?) {}
            override fun onException(exception: Throwable?) {}
            override fun onFailed(code: Int) {}
        }

        /**
         * Seat request result. In FREEDOM mode it reports success only when a seat was assigned.
         * Every other mode counts any server reply as success.
         */
        class SeatApplyCallback(
            private val callback: (Boolean) -> Unit,
            private val manager: CurrentVoiceRoomManager
        ) : ResponseCallback<VoiceRoomSeatApplyBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                // The caller hears false before the toast, so its UI can roll back even if the
                // message is empty.
                callback(false)
                var message = e?.message
                // A null or zero-length server message falls back to the generic try-again text,
                // so the toast is never blank.
                if (message == null || message.length == 0 == true) {
                    message = AppUtils.getFormattedString(R.string.try_again_later)
                }
                showToast(message)
            }

            override fun onSuccess(roomSeatApplyBean: VoiceRoomSeatApplyBean) {
                super.onSuccess(roomSeatApplyBean)
                // Only FREEDOM mode checks expect_mike. Other serving types skip it.
                if (roomSeatApplyBean.serving_type == "FREEDOM") {
                    // In free mode a negative expected seat means no seat is available
                    if (roomSeatApplyBean.expect_mike >= 0) {
                        callback(true)
                        // Dialogs are dismissed only after a successful request. A refused seat
                        // keeps them open.
                        getRoomView(manager)?.dismissDialogs()
                    } else {
                        callback(false)
                        showToast(AppUtils.getFormattedString(R.string.not_enable_seat))
                    }
                } else {
                    callback(true)
                    getRoomView(manager)?.dismissDialogs()
                }
            }
        }

        /**
         * On failure the server message is shown, or the network-error text when it is null; on
         * success a generic operation-done toast.
         */
        class OperatorSuccessCallback : ResponseCallback<String>() {
            override fun onFailure(error: ApiException?) {
                super.onFailure(error)
                val message = error?.message ?: MainApplication.getInstance().getString(R.string.net_error)
                showToast(message)
            }

            override fun onSuccess(s: String?) {
                super.onSuccess(s)
                showToastRes(R.string.toast_operator_success)
            }
        }

        /**
         * Used by queryUserEnterOrLeave; the same behaviour as UserEnterOrLeaveNotifyCallback on
         * ResponseCallback2.
         */
        class UserEnterOrLeaveCallback(
            private val callback: (VoiceRoomUserEnterOrLeaveBean?) -> Unit
        ) : ResponseCallback2<VoiceRoomUserEnterOrLeaveBean>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                showToast(e.message ?: MainApplication.getInstance().getString(R.string.net_error))
            }

            override fun onSuccess(bean: VoiceRoomUserEnterOrLeaveBean?) {
                super.onSuccess(bean)
                callback(bean)
            }
        }

        /**
         * Only failures are handled, through showNetError.
         */
        class SeatApplyErrorHandler : ResponseCallback<VoiceRoomSeatApplyBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                showNetError(e)
            }
        }

        /**
         * Same failure handling as SeatApplyCallback, but success is reported without checking the
         * serving type or dismissing dialogs.
         */
        class SeatApplyResultCallback(
            private val callback: (Boolean) -> Unit
        ) : ResponseCallback<VoiceRoomSeatApplyBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                callback(false)
                var message = e?.message
                if (message == null || message.length == 0 == true) {
                    message = AppUtils.getFormattedString(R.string.try_again_later)
                }
                showToast(message)
            }

            override fun onSuccess(result: VoiceRoomSeatApplyBean) {
                super.onSuccess(result)
                callback(true)
            }
        }

        /**
         * Success adds nothing to the base handling. Only failures are surfaced, as a toast.
         */
        class SeatApplyEmptyCallback : ResponseCallback<VoiceRoomSeatApplyBean>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                showToast(e.message ?: MainApplication.getInstance().getString(R.string.net_error))
            }

            override fun onSuccess(t: VoiceRoomSeatApplyBean) {
                super.onSuccess(t)
            }
        }

        /**
         * Kicks a member using the ext string returned by the server. Nothing is sent when
         * messageId is null.
         */
        class ExtMessageCallback(
            private val messageId: String?,
            private val manager: CurrentVoiceRoomManager
        ) : ResponseCallback2<String>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                showNetError(e)
            }

            /**
             * messageId is the account passed in by joinChatRoom, and messageExt decides in
             * kickMember whether the queue write toasts.
             */
            override fun onSuccess(messageExt: String) {
                super.onSuccess(messageExt)
                if (messageId != null) {
                    manager.kickMember(messageId, messageExt)
                }
            }
        }

        /**
         * Used by switchSeat; only failures are handled, through showNetError.
         */
        class SeatApplyErrorNotifier : ResponseCallback<VoiceRoomSeatApplyBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                showNetError(e)
            }
        }

        /**
         * Same contract as ActionOnSuccessCallback: the action runs only after a successful reply.
         */
        class StringRunCallback(private val callback: () -> Unit) : ResponseCallback<String>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                showToast(e.message ?: MainApplication.getInstance().getString(R.string.net_error))
            }

            override fun onSuccess(s: String) {
                super.onSuccess(s)
                callback()
            }
        }
    }
}
