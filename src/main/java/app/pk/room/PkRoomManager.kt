/*
 * Coordinates a PK session on top of the current voice room, reading shared room state from
 * CurrentVoiceRoomManager. It holds the main NERtc room and one shared PK room instance, and joins
 * or leaves the PK chat room using the chat_room_id from the disco matching info. A one-second
 * tick loop of up to 60 ticks requests random disco matching every fifth tick, and a parsed match
 * is forwarded as an invite attachment. Queue entries are parsed into seat lists, PK levels and
 * relay states, and two relay flags drive relayControl on the main room. setupLantaRen must store
 * lantaRen before relay control can act.
 */
package app.pk.room

import android.os.Handler
import exception.ApiException
import app.analytics.EventTracker
import app.flags.TickEvent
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
import com.netease.nimlib.sdk.RequestCallback
import i10.j_2
import json.JsonUtils
import callback.ResponseCallback2
import ui2.LogUtil
import ui2.showToast
import app.lantaren.mike.VoiceRoomView

/**
 * PK语音房间管理类
 *
 */
object PkRoomManager {

    /**
     * Main room, used only for relayControl; set in setupLantaRen and cleared in resetPkState.
     */
    private var lantaRen: NERtcVoiceRoom? = null
    /**
     * Shared PK room; while it is non-null, initPkRoom creates and inits no further instance.
     */
    private var pkLantaRen: PKNERtcVoiceRoom? = null
    var pkInvite: VoiceRoomPkInviteBean? = null
    var pkRoomId = 0L

    // 是否执行跨房操作
    private var relayPending = false
    // 跨房状态
    private var relayEnabled = false

    /**
     * Counts ticks from 0 up to 60; it is written only inside this object, including by
     * DiscoMatchingCallback.
     */
    var tickCount = 0 // tick次数
        private set

    /**
     * 初始化PK房
     */
    fun initPkRoom(lantaRenInfo: VoiceRoomInfo?, user: VoiceRoomUser?, roomCallback: NERtcVoiceRoomDef.RoomCallback?) {
        // Only the first call creates and inits the shared instance; later calls keep the old room
        // info and callback and only rejoin the chat room.
        if (pkLantaRen == null) {
            val pkNERtcLantaRen = PKNERtcVoiceRoom.sharedInstance(MainApplication.getInstance())
            pkNERtcLantaRen.init(lantaRenInfo, user, roomCallback)
            pkLantaRen = pkNERtcLantaRen
        }
        val lantaRenManager = CurrentVoiceRoomManager.getInstance()
        val roomInfo = lantaRenManager.roomInfo
        // Without matching info the id falls back to 0 and is still passed to joinPkChat.
        val chatRoomId = roomInfo?.disco_matching_info?.chat_room_id ?: 0L
        joinPkChat(chatRoomId)
    }

    fun joinPkChat(chatRoomId: Long) {
        pkLantaRen?.run {
            joinPKChatRoom(chatRoomId)
        }
    }

    fun exitPkRoom() {
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo
        // Acts only when a PK room exists; the chat room id falls back to 0 without matching info.
        pkLantaRen?.apply {
            val chatRoomId = roomInfo?.disco_matching_info?.chat_room_id ?: 0L
            exitPKChatRoom(chatRoomId)
        }
    }

    fun setupLantaRen(lantaRenInfo: VoiceRoomInfo?, user: VoiceRoomUser?,
                       lantaRen: NERtcVoiceRoom?, roomCallback: NERtcVoiceRoomDef.RoomCallback?) {
        // A null info returns before lantaRen is stored, so the previous room stays in place.
        if (lantaRenInfo == null) return
        this.lantaRen = lantaRen
        initPkRoom(lantaRenInfo, user, roomCallback)
    }

    fun resetPkInviteAndSetup(lantaRenInfo: VoiceRoomInfo?, user: VoiceRoomUser,
                              lantaRen: NERtcVoiceRoom?, roomCallback: NERtcVoiceRoomDef.RoomCallback) {
        pkInvite = null
        setupLantaRenIfEnabled(lantaRenInfo, user, lantaRen, roomCallback)
    }

    fun isLantaRenActive(): Boolean {
        return CurrentVoiceRoomManager.getInstance().hasDiscoMatchingInfo()
    }

    fun setupLantaRenIfEnabled(lantaRenInfo: VoiceRoomInfo?, user: VoiceRoomUser,
                                lantaRen: NERtcVoiceRoom?, roomCallback: NERtcVoiceRoomDef.RoomCallback) {
        // Setup is skipped entirely unless the current room has disco matching info.
        if (isLantaRenActive()) {
            setupLantaRen(lantaRenInfo, user, lantaRen, roomCallback)
        }
    }

    fun clearPkInvite() {
        pkInvite = null
    }

    /**
     * Order matters: relay is switched off while lantaRen is still set, and exitPkRoom reads
     * chat_room_id before the matching info is cleared. Destroying the shared instance lets the
     * next initPkRoom create a fresh one.
     */
    fun resetPkState() {
        setPkRelayPending(false)
        relayEnabled = false
        relayPending = false
        exitPkRoom()
        clearDiscoMatchingInfo()
        PKNERtcVoiceRoom.destroySharedInstance()
        pkLantaRen = null
        lantaRen = null
    }

    fun refreshRelay() {
        if (isLantaRenActive()) {
            syncRelayControl()
        }
    }

    fun requestDiscoMatching() {
        val lantaRenApi = VoiceRoomApi()
        lantaRenApi.matchDiscoRandom(DiscoMatchingCallback())
    }

    fun sendPkInviteAttachment(bean: PKMatchingInfoBean) {
        // Copies the matching info field by field onto the attachment, which is then passed to
        // handleAttachment.
        val acceptAttachment = ThreeDPkInviteAcceptAttachment().apply {
            i = bean.id
            r = bean.chat_room_id
            c = bean.room_cover
            n = bean.room_name
            ri = bean.room_id
            e = bean.end_time
            d = bean.disco_id
            cn = bean.channel_name
            t = bean.taunt_times
        }
        CurrentVoiceRoomManager.getInstance().handleAttachment(acceptAttachment)
    }

    fun clearDiscoMatchingInfo() {
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo
        roomInfo?.disco_matching_info = null
    }

    /**
     * The no-argument Handler binds to the Looper of the thread on which this object is first
     * initialized, so ticks run on that thread.
     */
    private val handler: Handler = Handler()
    private val tickTask = Runnable { onTick() }

    private fun onTick() {
        advanceTick()
    }

    fun advanceTick() {
        tickCount++
        when (tickCount) {
            // Example: ticks 5, 10 and so on up to 55 each call requestDiscoMatching, giving 11
            // requests per run, and tick 60 ends the run after about 60 seconds.
            5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55 -> {
                requestDiscoMatching()
            }
        }
        LogUtil.logger.log(TickEvent(tickCount))
        // The check comes after logging, so tick 60 is still logged before the count returns to 0.
        if (tickCount >= 60) {
            tickCount = 0
            handler.removeCallbacks(tickTask)
        } else {
            handler.postDelayed(tickTask, 1000)
        }
    }

    /**
     * Any value other than 1 stops the loop; both branches reset the count first, so a start
     * begins again at tick 0.
     */
    fun setTickRunning(running: Int) {
        tickCount = 0
        if (1 == running) {
            handler.postDelayed(tickTask, 1000)
        } else {
            handler.removeCallbacks(tickTask)
        }
    }

    fun handleSeatListEntry(entry: Map.Entry<String, String>, lantaRenView: VoiceRoomView?) {
        // Returns early when there is no current room, no matching info or no voice_room.
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo ?: return
        if (isLantaRenActive().not()) return

        roomInfo.voice_room?.let {
            try {
                // Drops the first 8 characters of the key and parses the rest as a room id; a
                // shorter or non-numeric key throws, and the empty catch ignores the entry.
                val seatRoomId = entry.key.substring(8).toLong()
                // Entries for the current room are skipped, so only other rooms' seat lists reach
                // the view as seat event 18.
                if (seatRoomId != it.voice_room_id) {
                    val seatListString = entry.value
                    val pkSeatList = JsonUtils.fromJsonGeneric(seatListString, MutableList::class.java, PKSeat::class.java) as List<PKSeat>?
                    if (pkSeatList != null) {
                        lantaRenView?.onSeatEvent(18, pkSeatList)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun handlePkLevelEntry(entry: Map.Entry<String, String>, lantaRenView: VoiceRoomView?) {
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo ?: return
        if (isLantaRenActive().not()) return

        roomInfo.voice_room?.let {
            val lantaRenId = it.voice_room_id
            try {
                // Drops 9 characters instead; the boolean given to j_2 is true only when the
                // parsed number equals the current room id.
                val seatIndexString = entry.key.substring(9)
                val seatIndex = seatIndexString.toLong()
                val pkLevelString = entry.value
                // A level that fails to parse returns from handlePkLevelEntry without sending an
                // event.
                val pkLevel = JsonUtils.fromJson(pkLevelString, PKLevel::class.java) as PKLevel? ?: return
                lantaRenView?.onSeatEvent(19, j_2(seatIndex == lantaRenId, pkLevel))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The parameter sets relayPending, not the relayEnabled field, and syncRelayControl then
     * starts or stops relay to match.
     */
    fun setPkRelayPending(relayEnabled: Boolean) {
        relayPending = relayEnabled
        syncRelayControl()
    }

    fun isRelayEnabled(): Boolean {
        return relayEnabled
    }

    /**
     * Records the current room's relay state without touching relay control; sendRelayStatus uses
     * it to choose the value it sends.
     */
    fun updateRelayEnabled(enabled: Boolean) {
        relayEnabled = enabled
    }

    fun handleRelayStateEntry(entry: Map.Entry<String, String>) {
        try {
            val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo ?: return
            val key = entry.key
            val value = entry.value
            // Example: the key relay_42, built by sendRelayStatus, loses its 6-character prefix
            // and gives owner id 42.
            val ownerIdString = key.substring(6)
            val ownerId = ownerIdString.toLong()
            var isRelayEnabled = false
            value?.let {
                try {
                    // Only the value 1 means enabled; 0, any other number or unparseable text
                    // leaves it false.
                    isRelayEnabled = it.toInt() == 1
                } catch (e: Exception) {
                }
            }
            // An entry for the current room only updates relayEnabled, while an entry for any
            // other room sets relayPending and drives relayControl.
            if ((roomInfo.voice_room?.voice_room_id ?: 0L) == ownerId) {
                updateRelayEnabled(isRelayEnabled)
            } else {
                setPkRelayPending(isRelayEnabled)
            }
        } catch (e: Exception) {
        }
    }

    fun syncRelayControl() {
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo
        val discoChannelName = roomInfo?.disco_matching_info?.channel_name
        // Stopping never checks matching info, but starting needs it for the channel name; both
        // act only when lantaRen is an NERtcVoiceRoomImpl.
        if (!relayPending) {
            val nertc = lantaRen
            if (nertc is NERtcVoiceRoomImpl) (nertc as NERtcVoiceRoomImpl).relayControl(false, "")
        } else {
            if (isLantaRenActive()) {
                val nertc = lantaRen
                if (nertc is NERtcVoiceRoomImpl) (nertc as NERtcVoiceRoomImpl).relayControl(true, discoChannelName)
            }
        }
    }

    // 发送跨房参与状态指令
    fun sendRelayStatus() {
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo ?: return
        val lantaRen = roomInfo.voice_room ?: return
        val currentRoomId = "relay_" + lantaRen.voice_room_id
        if (relayEnabled) {
            // The value sent is the opposite of the current state, so enabled sends 0 and disabled
            // sends 1, which handleRelayStateEntry parses into the new flag when that entry
            // arrives.
            sendQueueEntry(currentRoomId, "0")
        } else {
            sendQueueEntry(currentRoomId, "1")
        }
        // The click tag is chosen from the state before the toggle.
        val eventTagId: Long = if (relayEnabled) -5017 else -5018
        EventTracker.logClick(MainApplication.getInstance(), eventTagId, 25)
    }

    fun fetchPkQueue() {
        if (isLantaRenActive().not()) return
        pkLantaRen?.fetchQueue(null)
    }

    // 发起指令
    fun sendQueueEntry(key: String, value: String) {
        // Does nothing while no PK room exists; results go to EmptyRequestCallback and are
        // dropped.
        pkLantaRen?.sendQueueUpdate(key, value, EmptyRequestCallback())
    }

    class DiscoMatchingCallback : ResponseCallback2<String?>() {
        public override fun onError(apiException: ApiException?) {
            super.onError(apiException)
            showToast(apiException?.message)
            // Failure stops the tick loop at once and logs a tick event of 60, the count at which
            // advanceTick also stops.
            tickCount = 0
            handler.removeCallbacks(tickTask)
            LogUtil.logger.log(TickEvent(60))
        }

        public override fun onSuccess(response: String?) {
            super.onSuccess(response)
            // Nothing is sent when the response is null or JsonUtils yields null for it.
            if (response != null) {
                val pkMatchingInfoBean = JsonUtils.fromJson(response, PKMatchingInfoBean::class.java) as PKMatchingInfoBean?
                pkMatchingInfoBean?.let {
                    sendPkInviteAttachment(it)
                }
            }
        }
    }

    /**
     * Discards success, failure and exception alike, so errors from queue updates go unreported.
     */
    class EmptyRequestCallback : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {}
        override fun onFailed(code: Int) {}
        override fun onException(exception: Throwable?) {}
    }
}
