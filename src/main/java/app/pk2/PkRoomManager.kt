/*
 * Keeps the state of a room-versus-room PK in a singleton and routes PK events between the voice
 * room, a shared PK room and the room view. Setup goes through reinitLantaRen or
 * initLantaRenIfReady to initLantaRen and initPkRoom, which store the voice room, create one
 * shared PK room and join its chat room, and reset tears all of this down. handleSeatUpdate,
 * handlePkLevel and handleRelayUpdate take key/value entries whose keys end in a room id, and
 * sendQueueUpdate writes such entries through the PK room. A one-second handler tick polls the
 * match endpoint on every fifth tick, and more PK state lives in CurrentVoiceRoomManager's
 * roomInfo.matching_info.
 */
package app.pk2

import app.notice.filter.UserSession
import app.analytics.EventTracker
import android.os.Handler
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.im.custom.command.FloatScreenMsgAttachment
import cn.lannenia.im.custom.roompk.ChatRoomPKInviteAcceptAttachment
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchInfoAttachment
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchOverAttachment
import cn.lannenia.im.custom.threedpk.ThreeDPkInviteAcceptAttachment
import cn.lannenia.im.lantaren.model.NERtcVoiceRoom
import cn.lannenia.im.lantaren.model.NERtcVoiceRoomDef
import cn.lannenia.im.lantaren.model.PKNERtcVoiceRoom
import cn.lannenia.im.lantaren.model.VoiceRoomInfo
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import cn.lannenia.im.lantaren.model.impl.NERtcVoiceRoomImpl
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.PKMatchingInfoBean
import cn.lannenia.peanut.bean.VoiceRoomPkInviteBean
import cn.lannenia.peanut.bean.pk.PKLevel
import cn.lannenia.peanut.bean.pk.PKSeat
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.lannenia.work.bean.MatchingResultInfoBean
import com.lannenia.work.bean.PKToolsADD
import com.lannenia.work.bean.TauntResponseInfoBean
import com.lannenia.work.bean.TauntResponseInfoSimplifyBean
import com.lannenia.work.bean.VoiceRoomPkOverBean
import app.config2.AppConfigHolder as ConfigHolder
import app.flags.IntHolder
import json.JsonUtils
import im.holder.AttachmentEntry
import org.greenrobot.eventbus.EventBus
import app.lantaren.mike.VoiceRoomView
import ui2.LogUtil

/**
 * State lives in plain unsynchronized fields of this singleton, so it is shared by every caller
 * and lasts only as long as the process.
 */
object PkRoomManager {
    @JvmStatic
    private var pkInvite: VoiceRoomPkInviteBean? = null
    /**
     * The regular voice room from initLantaRen; relay and audio-effect calls act on it only when
     * it is an NERtcVoiceRoomImpl.
     */
    private var lantaRen: NERtcVoiceRoom? = null
    /**
     * Shared PK room, created once by initPkRoom and dropped by reset; every PK queue and
     * chat-room call does nothing while it is null.
     */
    private var pkLantaRen: PKNERtcVoiceRoom? = null
    /**
     * This room's own relay state, set from entries keyed with this room's id; sendRelayUpdate
     * writes its opposite.
     */
    private var relayActive: Boolean = false
    /**
     * Relay request from an entry keyed with another room's id; updateRelayControl turns relay on
     * only while this is true.
     */
    private var relayRequested: Boolean = false
    private var pkCycleStart: Long = 0L
    private var pkLinkId: Long = 0L
    private var pkStartTime: Long = 0L

    @JvmStatic
    fun getPkCycleStart(): Long = pkCycleStart

    /** The PK room, once a PK has set it up. */
    @JvmStatic
    fun getCurrentRoom(): PKNERtcVoiceRoom? = pkLantaRen

    @JvmStatic
    fun getPkInvite(): VoiceRoomPkInviteBean? = pkInvite

    @JvmStatic
    fun setPkInvite(value: VoiceRoomPkInviteBean?) {
        pkInvite = value
    }

    @JvmStatic
    fun clearPkInvite() {
        pkInvite = null
    }

    @JvmStatic
    fun getPkStartTime(): Long = pkStartTime

    @JvmStatic
    fun setPkStartTime(value: Long) {
        pkStartTime = value
    }

    @JvmStatic
    fun getPkLinkId(): Long = pkLinkId

    @JvmStatic
    fun setPkLinkId(value: Long) {
        pkLinkId = value
    }

    /**
     * Ticks elapsed in the current polling cycle, from 0 up to 60.
     */
    private var tickCount: Int = 0

    @JvmStatic
    fun getTickCount(): Int = tickCount

    @JvmStatic
    fun setTickCount(value: Int) {
        tickCount = value
    }

    @JvmStatic
    fun getHandler(): Handler = handler

    @JvmStatic
    fun getTickTask(): Runnable = tickTask

    /**
     * Only currentPkActive == 1 starts a cycle. Every call zeroes the count and cancels a pending
     * tick first, so repeated calls leave one pending tick instead of two chains running side by
     * side.
     */
    @JvmStatic
    fun startTicking(currentPkActive: Int) {
        tickCount = 0
        if (currentPkActive == 1) {
            handler.removeCallbacks(tickTask)
            handler.postDelayed(tickTask, 1000L)
        } else {
            handler.removeCallbacks(tickTask)
        }
    }

    @JvmStatic
    fun setPkCycleStart(value: Long) {
        pkCycleStart = value
    }

    /**
     * Handler() binds to the Looper of the thread that first touches PkRoomManager, so every tick
     * runs on that thread.
     */
    private val handler: Handler = Handler()
    /**
     * A single Runnable instance lets startTicking, reset and PkMatchCallback cancel the pending
     * tick with removeCallbacks.
     */
    private val tickTask: Runnable = Runnable { runTick() }

    /**
     * Reads CurrentVoiceRoomManager's PK flag rather than checking whether lantaRen is set.
     */
    @JvmStatic
    fun isInLantaRen(): Boolean = CurrentVoiceRoomManager.getInstance().isInPk()

    @JvmStatic
    fun fetchPkStatus() {
        // Each call gets a new PkMatchCallback: success announces the match, error stops the tick
        // chain.
        VoiceRoomApi().matchRandomRoom(PkMatchCallback())
    }

    @JvmStatic
    fun syncRelay() {
        // Outside a PK nothing happens, so a relay that is already on is not switched off here
        // either.
        if (isInLantaRen()) {
            updateRelayControl()
        }
    }

    /**
     * Three outcomes: requested while in a PK turns relay on toward the match channel, not
     * requested turns it off with an empty channel, and requested outside a PK changes nothing.
     */
    @JvmStatic
    fun updateRelayControl() {
        // May be null when matching_info is missing; it is used only when switching relay on.
        val channelName = CurrentVoiceRoomManager.getInstance().roomInfo?.matching_info?.channel_name
        if (relayRequested) {
            if (isInLantaRen()) {
                val room = lantaRen
                if (room is NERtcVoiceRoomImpl) {
                    room.relayControl(true, channelName)
                }
            }
        } else {
            val room = lantaRen
            if (room is NERtcVoiceRoomImpl) {
                room.relayControl(false, "")
            }
        }
    }

    @JvmStatic
    fun handleSeatUpdate(entry: Map.Entry<String?, String?>, lantaRenView: VoiceRoomView?) {
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo ?: return
        // Seats are accepted during a PK or when disco matching info exists, while handlePkLevel
        // accepts only a PK.
        if (!isInLantaRen() && !CurrentVoiceRoomManager.getInstance().hasDiscoMatchingInfo()) {
            return
        }
        val currentRoom = roomInfo.voice_room
        if (currentRoom != null) {
            val roomId = currentRoom.voice_room_id
            // A null or short key, a non-numeric id or bad JSON throws, and the catch drops the
            // entry without notice.
            try {
                val key = entry.key
                // the room id follows an 8-character key prefix
                val keyRoomId = key!!.substring(8)
                // Entries for this room's own id are skipped, so only other rooms' seats reach the
                // view; for example own id 1001 and a key ending in 1002 forwards the parsed list
                // as event 13.
                if (java.lang.Long.parseLong(keyRoomId) != roomId) {
                    val pkSeats = JsonUtils.fromJson<Any>(entry.value, MutableList::class.java, PKSeat::class.java) as MutableList<PKSeat?>?
                    if (pkSeats != null) {
                        lantaRenView?.onSeatEvent(13, pkSeats)
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    @JvmStatic
    fun handlePkLevel(entry: Map.Entry<String?, String?>, lantaRenView: VoiceRoomView?) {
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo ?: return
        if (!isInLantaRen()) {
            return
        }
        val currentRoom = roomInfo.voice_room
        if (currentRoom != null) {
            val roomId = currentRoom.voice_room_id
            try {
                val key = entry.key
                // the room id follows a 9-character key prefix
                val sessionId = key!!.substring(9).toLong()
                // Level JSON that does not parse ends here with no event.
                val pkLevel = JsonUtils.fromJson(entry.value, PKLevel::class.java) ?: return
                // Levels of every room are forwarded as event 14, paired with a flag that is true
                // only for this room's own id.
                lantaRenView?.onSeatEvent(14, Pair((sessionId == roomId), pkLevel))
            } catch (ignored: Exception) {
            }
        }
    }

    @JvmStatic
    fun sendPkInviteAccept(pkMatchingInfoBean: PKMatchingInfoBean) {
        val chatRoomPKInviteAcceptAttachment = ChatRoomPKInviteAcceptAttachment(
            pkMatchingInfoBean.id,
            pkMatchingInfoBean.chat_room_id,
            pkMatchingInfoBean.room_cover,
            pkMatchingInfoBean.room_name,
            pkMatchingInfoBean.room_id,
            pkMatchingInfoBean.end_time,
            pkMatchingInfoBean.channel_name,
            pkMatchingInfoBean.taunt_times,
        )
        // The accept is sent to the room and also passed to handleAttachment, so this client acts
        // on the same attachment it broadcasts.
        CurrentVoiceRoomManager.getInstance().sendAttachment(chatRoomPKInviteAcceptAttachment)
        CurrentVoiceRoomManager.getInstance().handleAttachment(chatRoomPKInviteAcceptAttachment)
    }

    @JvmStatic
    fun reinitLantaRen(lantaRenInfo: VoiceRoomInfo?, lantaRenUser: VoiceRoomUser, room: NERtcVoiceRoom?, roomCallback: NERtcVoiceRoomDef.RoomCallback) {
        // Dropping the stored invite first keeps a new setup from seeing the invite of an earlier
        // PK.
        pkInvite = null
        initLantaRenIfReady(lantaRenInfo, lantaRenUser, room, roomCallback)
    }

    @JvmStatic
    fun initLantaRenIfReady(lantaRenInfo: VoiceRoomInfo?, lantaRenUser: VoiceRoomUser, room: NERtcVoiceRoom?, roomCallback: NERtcVoiceRoomDef.RoomCallback) {
        // Outside a PK nothing is stored and no PK room is created.
        if (isInLantaRen()) {
            initLantaRen(lantaRenInfo, lantaRenUser, room, roomCallback)
        }
    }

    @JvmStatic
    fun initLantaRen(lantaRenInfo: VoiceRoomInfo?, lantaRenUser: VoiceRoomUser?, room: NERtcVoiceRoom?, roomCallback: NERtcVoiceRoomDef.RoomCallback?) {
        // A null room info returns before lantaRen is set, so any earlier room stays stored.
        if (lantaRenInfo == null) {
            return
        }
        lantaRen = room
        initPkRoom(lantaRenInfo, lantaRenUser, roomCallback)
    }

    @JvmStatic
    fun initPkRoom(lantaRenInfo: VoiceRoomInfo?, lantaRenUser: VoiceRoomUser?, roomCallback: NERtcVoiceRoomDef.RoomCallback?) {
        // The shared instance is built and initialised only while none is held; later calls reuse
        // it and ignore the new info, user and callback until reset clears it.
        if (pkLantaRen == null) {
            val sharedInstance = PKNERtcVoiceRoom.sharedInstance(MainApplication.getAppContext())
            sharedInstance.init(lantaRenInfo, lantaRenUser, roomCallback)
            pkLantaRen = sharedInstance
        }
        // The join runs on every call, with chat room id 0 when matching_info or its id is
        // missing.
        joinPkChatRoom(CurrentVoiceRoomManager.getInstance().roomInfo?.matching_info?.chat_room_id ?: 0L)
    }

    @JvmStatic
    fun joinPkChatRoom(chatRoomId: Long) {
        pkLantaRen?.joinPKChatRoom(chatRoomId)
    }

    @JvmStatic
    fun handleMatchOver(chatRoomPKMatchOverAttachment: ChatRoomPKMatchOverAttachment) {
        // Only entries whose r equals this room's id are acted on; s == 2 is handled as a draw, s
        // == 0 posts a floating message built from pk_win_holder, and s == 1 switches the audio
        // effect on.
        for (pridaTecOverBean in chatRoomPKMatchOverAttachment.l) {
            val lantaRenInfo = CurrentVoiceRoomManager.getInstance().roomInfo
            val currentRoom = lantaRenInfo?.voice_room
            if (lantaRenInfo != null && currentRoom != null && pridaTecOverBean.r == currentRoom.voice_room_id) {
                // Every result other than s == 2 sends the punishment text as the tip.
                var message = MainApplication.getAppContext().getString(R.string.txt_voice_room_pk_end_punishment_message)
                var isDraw = false
                if (pridaTecOverBean.s == 2) {
                    message = MainApplication.getAppContext().getString(R.string.txt_voice_room_pk_end_draw_message)
                    isDraw = true
                }
                if (pridaTecOverBean.s == 0) {
                    val floatScreenMsgAttachment = FloatScreenMsgAttachment()
                    floatScreenMsgAttachment.message = MainApplication.getAppContext().getString(R.string.pk_win_holder, lantaRenInfo.voice_room?.room_name)
                    floatScreenMsgAttachment.bg_image = ConfigHolder.getBgImage()
                    EventBus.getDefault().post(AttachmentEntry(floatScreenMsgAttachment, 1))
                }
                if (pridaTecOverBean.s == 1) {
                    setAudioEffect(true)
                }
                // reset clears matching_info through roomInfo, so on a draw the ?. writes below
                // store nothing when roomInfo is this same object.
                if (isDraw) {
                    reset()
                }
                CurrentVoiceRoomManager.getInstance().sendAttachment(ChatRoomMultiTipAttachment(message, null), false)
                // The full result list, punish time and punish animation are kept;
                // checkPunishTimeout clears them once punish_time has passed.
                lantaRenInfo.matching_info?.matching_infos = chatRoomPKMatchOverAttachment.l
                lantaRenInfo.matching_info?.punish_time = chatRoomPKMatchOverAttachment.p
                lantaRenInfo.matching_info?.punish_animation = chatRoomPKMatchOverAttachment.a
            }
        }
    }

    @JvmStatic
    fun sendRelayUpdate() {
        val lantaRenInfo = CurrentVoiceRoomManager.getInstance().roomInfo
        val currentRoom = lantaRenInfo?.voice_room
        if (lantaRenInfo != null && currentRoom != null) {
            val key = "relay_" + currentRoom.voice_room_id
            // Writes the opposite of the current state: active sends "0" and inactive sends "1".
            // relayActive is not changed here; it changes only when handleRelayUpdate gets an
            // entry for this room's id.
            if (relayActive) {
                sendQueueUpdate(key, "0")
            } else {
                sendQueueUpdate(key, "1")
            }
            // The event id is chosen from relayActive as it stood before the write.
            EventTracker.logClick(MainApplication.getAppContext(), if (relayActive) -5017L else -5018L, 25)
        }
    }

    @JvmStatic
    fun handleRelayUpdate(entry: Map.Entry<String, String>) {
        try {
            val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo ?: return
            val key = entry.key
            val value: String? = entry.value
            // The part after "relay_" must parse as a Long, or the outer catch drops the entry.
            val sessionId = key.substring("relay_".length).toLong()
            var requested = false
            // Only a value that parses to 1 means requested; null, 0 or text all give false.
            if (value != null) {
                try {
                    if (value.toInt() == 1) {
                        requested = true
                    }
                } catch (ignored: Exception) {
                }
            }
            // An entry for this room's own id updates relayActive only, and any other id drives
            // updateRelayControl; for example own id 1001 with relay_1002 = 1 switches relay on
            // toward the match channel. With no voice_room the own id counts as 0.
            if ((roomInfo.voice_room?.voice_room_id ?: 0L) == sessionId) {
                setAudioRelayed(requested)
                return
            }
            setRelayRequested(requested)
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun sendQueueUpdate(key: String, value: String) {
        // Does nothing without a PK room; QueueUpdateCallback ignores the result.
        pkLantaRen?.sendQueueUpdate(key, value, QueueUpdateCallback())
    }

    @JvmStatic
    fun clearMatchingInfo() {
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo
        // Nothing happens when no room info is loaded.
        roomInfo?.let { it.matching_info = null }
    }

    @JvmStatic
    fun setAudioRelayed(relayed: Boolean) {
        // Only stores the flag; unlike setRelayRequested it does not call updateRelayControl.
        relayActive = relayed
    }

    @JvmStatic
    fun setRelayRequested(requested: Boolean) {
        relayRequested = requested
        // Applies the request at once: false turns relay off on an NERtcVoiceRoomImpl, true turns
        // it on only during a PK.
        updateRelayControl()
    }

    @JvmStatic
    fun isAudioRelayed(): Boolean = relayActive

    @JvmStatic
    fun setAudioEffect(enabled: Boolean) {
        val room = lantaRen
        // Other room types ignore the request.
        if (room is NERtcVoiceRoomImpl) {
            room.audioEffect(enabled)
        }
    }

    /**
     * Order matters. Audio effect and relay are switched off while lantaRen is still set, and the
     * PK chat room is exited before matching_info is cleared, because exitPkChatRoom reads the
     * chat room id from it. The shared PK instance is destroyed and dropped last, so the next
     * initPkRoom builds a new one.
     */
    @JvmStatic
    fun reset() {
        setAudioEffect(false)
        setRelayRequested(false)
        setAudioRelayed(false)
        exitPkChatRoom()
        clearMatchingInfo()
        // Link id and cycle start go back to 0, while pkInvite and pkStartTime keep their values.
        setPkLinkId(0L)
        setPkCycleStart(0L)
        PKNERtcVoiceRoom.destroySharedInstance()
        pkLantaRen = null
        lantaRen = null
        // Cancels the pending tick so polling stops with the PK; tickCount is left for
        // startTicking to zero.
        handler.removeCallbacks(tickTask)
    }

    @JvmStatic
    fun exitPkChatRoom() {
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo
        // Falls back to chat room id 0 when matching_info is already gone.
        pkLantaRen?.exitPKChatRoom(roomInfo?.matching_info?.chat_room_id ?: 0L)
    }

    @JvmStatic
    fun fetchQueue() {
        if (!isInLantaRen()) {
            return
        }
        // Passes a null callback, so the fetch result is not handled here.
        pkLantaRen?.fetchQueue(null)
    }

    @JvmStatic
    fun buildMatchAttachment(list: List<VoiceRoomPkOverBean>, matchingResultInfoBean: MatchingResultInfoBean?): ChatRoomPKMatchInfoAttachment {
        // Same attachment with no taunt part.
        return buildMatchAttachmentWithTaunt(list, matchingResultInfoBean, null)
    }

    @JvmStatic
    fun buildMatchAttachmentWithTaunt(list: List<VoiceRoomPkOverBean>, matchingResultInfoBean: MatchingResultInfoBean?, tauntResponseInfoBean: TauntResponseInfoBean?): ChatRoomPKMatchInfoAttachment {
        val chatRoomPKMatchInfoAttachment = ChatRoomPKMatchInfoAttachment()
        chatRoomPKMatchInfoAttachment.matching_infos = list
        // With no result bean only the list, plus any taunt, is set.
        if (matchingResultInfoBean != null) {
            // fk is added only when first == 1, crediting this user's contribution to this room,
            // with id 0 if unknown.
            if (matchingResultInfoBean.first == 1) {
                chatRoomPKMatchInfoAttachment.fk = PKToolsADD(matchingResultInfoBean.contribution, CurrentVoiceRoomManager.getInstance().roomInfo?.voice_room?.voice_room_id ?: 0L, UserSession.getNickName(), UserSession.getAvatar(), UserSession.getUid2())
            }
            // ad is added for any non-zero addition, negative values included, and also carries
            // addition and add_contribution.
            if (matchingResultInfoBean.addition != 0) {
                chatRoomPKMatchInfoAttachment.ad = PKToolsADD(matchingResultInfoBean.contribution, CurrentVoiceRoomManager.getInstance().roomInfo?.voice_room?.voice_room_id ?: 0L, UserSession.getNickName(), UserSession.getAvatar(), UserSession.getUid2(), matchingResultInfoBean.addition, matchingResultInfoBean.add_contribution)
            }
        }
        tauntResponseInfoBean?.let {
            // A null taunt contribution becomes 0, and room_id comes from matching_info and may be
            // null.
            chatRoomPKMatchInfoAttachment.ta = TauntResponseInfoSimplifyBean(tauntResponseInfoBean.contribution ?: 0, tauntResponseInfoBean.times, UserSession.getNickName(), CurrentVoiceRoomManager.getInstance().roomInfo?.matching_info?.room_id)
        }
        return chatRoomPKMatchInfoAttachment
    }

    @JvmStatic
    fun checkPunishTimeout() {
        val matchingInfo = CurrentVoiceRoomManager.getInstance().roomInfo
        if (matchingInfo != null) {
            val pkMatchingInfo = matchingInfo.matching_info
            // A punish_time of 0 counts as no deadline. For example punish_time 1,000,000 ms with
            // the clock at 1,000,500 gives -500 and clears matching_info, while equal values give
            // 0 and keep it.
            if (pkMatchingInfo != null && pkMatchingInfo.punish_time != 0L
                && pkMatchingInfo.punish_time - System.currentTimeMillis() < 0L
            ) {
                clearMatchingInfo()
            }
        }
    }

    @JvmStatic
    fun runTick() {
        // Fetches on every fifth tick from 5 to 55, so 11 times per cycle; 60 is not a fetch
        // because the cycle ends there.
        tickCount++
        if (tickCount == 5 || tickCount == 10 || tickCount == 15 || tickCount == 20 || tickCount == 25 || tickCount == 30 || tickCount == 35 || tickCount == 40 || tickCount == 45 || tickCount == 50 || tickCount == 55) {
            fetchPkStatus()
        }
        // The count is posted on every tick, the final 60 included.
        LogUtil.post(IntHolder(tickCount))
        // After 60 ticks, about a minute since startTicking's first delayed post, the count resets
        // and the chain stops without reposting. Otherwise the next tick is queued one second out.
        if (tickCount >= 60) {
            tickCount = 0
            handler.removeCallbacks(tickTask)
            return
        }
        handler.postDelayed(tickTask, 1000)
    }

    /** 3D PK: this room accepted an invite (PkInviteDialog); announce the match like sendPkInviteAccept. */
    @JvmStatic
    fun sendPkInviteAttachment(bean: PKMatchingInfoBean) {
        val acceptAttachment = ThreeDPkInviteAcceptAttachment().apply {
            i = bean.id
            r = bean.chat_room_id
            // Null cover and name become empty strings here, while sendPkInviteAccept passes them
            // on as they are; disco_id is carried only in this variant.
            c = bean.room_cover ?: ""
            n = bean.room_name ?: ""
            ri = bean.room_id
            e = bean.end_time
            d = bean.disco_id
            cn = bean.channel_name
            t = bean.taunt_times
        }
        // Sent and then handled locally, in the same order as sendPkInviteAccept.
        CurrentVoiceRoomManager.getInstance().sendAttachment(acceptAttachment)
        CurrentVoiceRoomManager.getInstance().handleAttachment(acceptAttachment)
    }
}
