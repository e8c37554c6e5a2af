/*
 * Connects the shared NERtcVoiceRoom instance to a VoiceRoomView and keeps the room's seat list
 * and public chat messages while no view is attached. join clears both, calls init, initRoom and
 * enterRoom in that order, then joins the world chat room if its id is numeric. Room callbacks
 * update seats and messages here first and then pass them to whichever view is attached. leave
 * exits both rooms and clears the same state.
 */
package app.lantaren.mike

import android.content.Context
import android.os.Message
import app.notice.filter.UserSession
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.ChatRoomClearMsgAttachment
import cn.lannenia.im.custom.command.CloseRoomAttach
import cn.lannenia.im.custom.command.VoiceRoomApplySeatAttachment
import cn.lannenia.im.lantaren.model.ISeatOperation
import cn.lannenia.im.lantaren.model.VoiceRoomInfo
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import cn.lannenia.im.lantaren.model.NERtcVoiceRoom
import cn.lannenia.im.lantaren.model.NERtcVoiceRoomDef
import cn.lannenia.im.lantaren.model.impl.NERtcVoiceRoomImpl
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import event.MessageTipEvent
import org.greenrobot.eventbus.EventBus

/**
 * 语音房的房间层（云信聊天室 + NERtc）和房间页面之间的桥：进房、离房，把房间层的回调交给页面（VoiceRoomView）。
 * 页面关闭（最小化）时房间层照常运行，麦位和消息留在这里，页面回来时重新交给它。
 */
class VoiceRoomPresenter(private val context: Context) : NERtcVoiceRoomDef.RoomCallback, ISeatOperation {

    /**
     * Attaching a view replays the current seats and the stored messages to it, so a reopened page
     * catches up. Setting null only detaches the view, and callbacks keep updating seats and
     * messages.
     */
    var view: VoiceRoomView? = null
        set(value) {
            field = value
            value?.onUpdateSeats(seats)
            value?.updateMessageList(messages, emptyList())
        }

    /** 当前麦位 */
    var seats: List<VoiceRoomSeat> = emptyList()
        private set

    /** 本次进房收到的聊天消息 */
    val messages = mutableListOf<IMessageWrapper>()

    /**
     * Looked up again on every access; this class keeps no reference of its own.
     */
    private val lantaRen: NERtcVoiceRoom
        get() = NERtcVoiceRoom.sharedInstance(context)

    /** 进入房间：聊天室（麦位、消息）和语音频道 */
    fun join(info: VoiceRoomCombineInfo) {
        val record = info.live_record
        val roomInfo = VoiceRoomInfo().apply {
            chatRoomId = info.chat_room?.nim_chat_room_id
            mediaRoomId = record?.nim_media_room_name
            token = record?.nim_join_room_token
            name = info.voice_room?.room_name
            seatType = info.voice_room?.seat_type
            // With no live record, the record id falls back to 0.
            live_record_id = record?.live_record_id ?: 0
        }
        val user: VoiceRoomUser = UserSession.buildRoomUser(info.role_type)
        // Resets state left from an earlier room before the new room's callbacks start updating
        // it.
        seats = emptyList()
        messages.clear()
        lantaRen.init(context.packageName, this, this)
        lantaRen.initRoom(roomInfo, user)
        lantaRen.enterRoom(if (info.isAnchor()) NERtcVoiceRoomImpl.ROLE_ANCHOR else NERtcVoiceRoomImpl.ROLE_AUDIENCE, false)
        // 世界频道：另一个聊天室，消息进世界选项卡
        worldRoomId = info.world_chat_room?.nim_chat_room_id?.toLongOrNull()
        worldRoomId?.let { lantaRen.joinWorldChatRoom(it) }
    }

    /** 世界频道聊天室 */
    private var worldRoomId: Long? = null

    /** 离开房间；closed 为 true 时主播关闭了房间 */
    fun leave(closed: Boolean) {
        lantaRen.exitWorldChatRoom(worldRoomId)
        lantaRen.leaveRoom(closed, false)
        seats = emptyList()
        messages.clear()
    }

    override fun onUpdateSeats(seatUser: List<VoiceRoomSeat>) {
        // Keeps a copy, so later changes to the caller's list do not alter seats.
        seats = ArrayList(seatUser)
        view?.onUpdateSeats(seats)
    }

    override fun onUpdateSeat(oldSeat: VoiceRoomSeat?, newSeat: VoiceRoomSeat?, reset: Boolean?) {
        // Rebuilds the whole list from the room's own seats instead of patching in newSeat.
        // onSpecialSeatChanged takes newSeat first and oldSeat second.
        seats = ArrayList(lantaRen.seats)
        view?.onUpdateSeats(seats)
        view?.onSpecialSeatChanged(newSeat, oldSeat, reset == true)
    }

    override fun onReceiveHistoryMessage(messages: ArrayList<IMessageWrapper>) {
        // History goes in front of live messages already received. For example, with 3 live and 5
        // history messages, history takes indexes 0 to 4 and live messages take 5 to 7.
        this.messages.addAll(0, messages)
        view?.updateMessageList(this.messages, emptyList())
    }

    override fun onReceiveMessage(messageWrapper: IMessageWrapper) {
        val command = CommandAttachmentUtil.getCommand(messageWrapper)
        // A clear command is applied, then dropped: it is neither stored nor shown.
        if (command is ChatRoomClearMsgAttachment) {
            clearMessages(command.clean_message)
            return
        }
        // 申请上麦只作通知（点亮申请列表入口），不进公屏
        if (command !is VoiceRoomApplySeatAttachment) messages.add(messageWrapper)
        view?.appendMessage(messageWrapper)
    }

    /**
     * 清屏：cleanMessage 是消息类型（ALL 全部、CHAT 文字、GIFT 礼物）到清理时间的映射，
     * 该时间及以前的这类消息从公屏上去掉
     */
    fun clearMessages(cleanMessage: Map<String, Long>?) {
        cleanMessage ?: return
        // A message is removed if any entry matches it. For example, with {"GIFT": 1000}, a
        // gift-typed command at time 900 is removed, a plain text message at 900 is kept, and
        // anything at 1100 is kept. CHAT matches only messages that carry no command.
        messages.removeAll { message ->
            val type = CommandAttachmentUtil.getCommand(message)?.msgType
            cleanMessage.any { (clean, time) ->
                message.messageTime <= time && (clean == "ALL"
                        || clean == "CHAT" && type == null
                        || clean == "GIFT" && type?.contains("GIFT") == true)
            }
        }
        view?.updateMessageList(messages, emptyList())
    }

    /** 有人进出：页面重新取在线人数 */
    override fun onOnlineUserCount(members: Int, enterOrExitFlags: Boolean) {
        // The counts are ignored; the view fetches them again itself.
        view?.refreshRoom()
    }

    override fun onMessageRecall(messageId: String) {
        view?.onMessageRecall(messageId)
    }

    override fun onKickOut(reason: String?) {
        view?.onRoomClosed()
    }

    override fun onRoomDismiss(bean: CloseRoomAttach?) {
        view?.onRoomClosed()
    }

    override fun onLeaveChatRoom(isSuccess: Boolean) {
        view?.onLeaveChatRoom(isSuccess)
    }

    override fun onEnterIMChatRoom(isSuccess: Boolean, errorCode: Int) {
        // Failed entry is not reported to the view.
        if (isSuccess) view?.onRoomEntered()
    }

    override fun onMuteLocalAudio(mute: Boolean) {
        // Inverted on purpose: the view takes "open", so mute = true shows a closed mic.
        view?.onMuteLocalAudio(!mute)
    }

    override fun onSeatMuted(isMute: Boolean) {
        view?.onSeatMuted(isMute)
    }

    override fun onSeatClosed() {
        view?.onSeatClosed()
    }

    override fun onStartJoinChannel() {}
    override fun onEnterChannelRoom(isSuccess: Boolean, errorCode: Int) {}
    override fun onAudioMixingMessage(message: Message?) {}
    override fun setSeatVolume(uid: Long?, volume: Int) {}
    override fun onSeatVolume(volume: Int) {}
    override fun onUpdateRoomReporter(reportJson: String?) {}
    override fun onAnchorMute(mute: Boolean) {}
    override fun onMute(mute: Boolean) {}
    /** 麦位以外的队列键（帐篷等）交给 CurrentVoiceRoomManager */
    override fun dealQueueChange(add: Boolean, data: MutableMap.MutableEntry<String, String>?) {
        // A null entry is ignored. The key and value are passed on whether add is true or false.
        data?.let { CurrentVoiceRoomManager.getInstance().onQueueValue(it.key, it.value) }
    }
    override fun onChatRoomManagerAdd(uuid: String?, uid: Long, adminId: String?, creatorId: String?) {}
    override fun onChatRoomManagerRemove(uuid: String?, uid: Long, adminId: String?, creatorId: String?) {}
    override fun onLeaveRoom(reason: Int) {}
    override fun onReceiveFilterMsg(wrapper: IMessageWrapper?) {}
    override fun onReceiveHistoryWorldMessage(result: MutableList<IMessageWrapper>?) {}
    override fun onReceiveWorldMessage(wrapper: IMessageWrapper?) {
        // World messages go to the manager and never into messages.
        wrapper?.let { CurrentVoiceRoomManager.getInstance().onWorldMessage(it) }
    }
    override fun onStartLeaveChannel() {}
    override fun onTextMuted(isMute: Boolean) {}
    override fun onSeatApplyDenied(normal: Boolean) {}
    override fun onEnterSeat(oldSeat: VoiceRoomSeat?, isSeatMuted: Boolean) {}
    /** 下了麦：底部不再显示自己麦位的麦克风 */
    override fun onLeaveSeat(seat: VoiceRoomSeat?, isSeatMuted: Boolean) {
        // The arguments are isOpen = false and isEmpty = true.
        view?.updateMicState(false, true)
    }
    /** 被邀请上麦：主页面弹出邀请（InviteUpSeatDialog），user 是发出邀请的人 */
    override fun onInviteSeat(user: VoiceRoomUser?) {
        // A null user posts no event.
        user?.let { EventBus.getDefault().post(MessageTipEvent(it)) }
    }
}
