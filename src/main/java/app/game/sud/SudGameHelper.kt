/*
 * Connects a mini-game's state callbacks to the voice-room app. Selected player states are
 * reported to a backend event endpoint, countdown and progress payloads are posted on stateEvents,
 * and config and user-info payloads are sent back to the game through appDecorator. Most overrides
 * call the superclass first and then add their own work; onPlayerStateChange calls it last and
 * returns its result. sendGameEvent reads room and queue data from CurrentVoiceRoomManager and
 * SudQueueManager at call time, so each event carries the values current when it is sent.
 */
package app.game.sud

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.PKCountDown
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.PKProgress
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.command.send.GameConfigCommand
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.command.send.UserInfoCommand
import eventbus.EventBusHelper
import gameevents.GameOverEvent
import http.HttpClient
import http.JsonRequest
import callback.ResponseCallback2
import json.JsonUtils
import request.RequestParams
import sudbase.SudGameBase
import sudqueue.SudQueueManager
import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState
import tech.renlefen.mgp.SudMGPWrapper.utils.SudJsonUtils
import tech.renlefen.mgp.core.ISudFSMStateHandle
import app.notice.filter.UserSession
import app.util.ActivityStackManager
import app.util.JsonBuilder

open class SudGameHelper : SudGameBase() {

    /**
     * Holds (stateName, payload) pairs. postValue can be called from any thread, and observers may
     * see only the latest of several posts that arrive close together.
     */
    val stateEvents = MutableLiveData<Pair<String, Any>>()

    /**
     * Empty callback, so the event response is never examined.
     */
    class GameEventCallback : ResponseCallback2<Any?>()

    fun sendSelfEnd() {
        // 游戏结束通知原生
        appDecorator.notifyAPPCommonSelfEnd()
    }

    fun setSoundEnabled(enable: Boolean) {
        // 游戏音效通知
        appDecorator.notifyAPPCommonOpenSound(enable)
        // 游戏音乐通知
        appDecorator.notifyAPPCommonOpenBgMusic(enable)
    }

    /**
     * The event is posted only when the top activity is a VoiceRoomActivity; any other top
     * activity, or none, skips the report without a trace. That activity also supplies the request
     * params.
     */
    fun sendGameEvent(gameEventType: String, matchRecordId: String = "") {
        ActivityStackManager.getInstance().topActivity?.run {
            if (this !is VoiceRoomActivity) {
                return@run
            }
            val createBuilder = JsonBuilder.create()
            val sudQueueStartBean = SudQueueManager.getQueueStart()
            createBuilder.put("event_type", gameEventType)
                .put("voice_room_id", CurrentVoiceRoomManager.getInstance().lantaRenId)
                .put("live_record_id", CurrentVoiceRoomManager.getInstance().liveRecordId)
                .put("game_record_id", sudQueueStartBean?.game_record_id)
            // The empty default leaves out match_record_id, so JOIN_GAME sends four fields while
            // MATCH_START adds round id as a fifth.
            if (!matchRecordId.isNullOrEmpty()) {
                createBuilder.put("match_record_id", matchRecordId)
            }
            val requestParams = RequestParams.RequestParamsBuilder().build(this)
            HttpClient.instance().post(
                "api/auth/rooms/battle/games/event",
                createBuilder.json.toString(),
                requestParams,
                JsonRequest(Any::class.java),
                GameEventCallback()
            )
        }
    }

    fun leaveRoom() {
        appDecorator.notifyStateChange("leave_room", "")
    }

    fun showGiftDescription() {
        appDecorator.notifyStateChange("show_gift_description", "")
    }

    override fun onPlayerStateChange(
        stateHandler: ISudFSMStateHandle?,
        gameId: String?,
        stateName: String?,
        stateJson: String?
    ): Boolean {
        // Events are reported only for the gameId this helper holds. States from other games still
        // reach the superclass below.
        val isCurrentGame = TextUtils.equals(this.gameId, gameId)
        if (stateName == "mg_common_player_in") {
            val stateJsonObj =
                SudJsonUtils.fromJson<SudMGPMGState.MGCommonPlayerIn>(
                    stateJson,
                    SudMGPMGState.MGCommonPlayerIn::class.java
                )
            if (isCurrentGame) {
                if (stateJsonObj.isIn) {
                    sendGameEvent("JOIN_GAME")
                }
                // Leaving is reported as EXIST_GAME only when reason is 0; other reasons send
                // nothing.
                if (!stateJsonObj.isIn && stateJsonObj.reason == 0) {
                    sendGameEvent("EXIST_GAME")
                }
            }
        } else if (stateName == "mg_common_player_playing") {
            val stateJsonObj =
                SudJsonUtils.fromJson<SudMGPMGState.MGCommonPlayerReady>(
                    stateJson,
                    SudMGPMGState.MGCommonPlayerReady::class.java
                )
            // isPlaying picks the event: true sends MATCH_START and false sends MATCH_END. Both
            // are skipped when gameRoundId is empty.
            if (stateJsonObj.isPlaying && isCurrentGame && !TextUtils.isEmpty(stateJsonObj.gameRoundId)) {
                // gameRoundId 作为 match_record_id 上报
                sendGameEvent("MATCH_START", stateJsonObj.gameRoundId)
            }
            if (!stateJsonObj.isPlaying && isCurrentGame && !TextUtils.isEmpty(stateJsonObj.gameRoundId)) {
                // gameRoundId 作为 match_record_id 上报
                sendGameEvent("MATCH_END", stateJsonObj.gameRoundId)
            }
        }
        return super.onPlayerStateChange(stateHandler, gameId, stateName, stateJson)
    }

    override fun onWelraLixConfig(stateHandler: ISudFSMStateHandle?) {
        super.onWelraLixConfig(stateHandler)
        val config = GameConfigCommand(0, 0, 0)
        appDecorator.notifyStateChange("config", SudJsonUtils.toJson(config))
    }

    override fun onWelraLixCountDown(
        stateHandler: ISudFSMStateHandle,
        stateName: String,
        stateJson: String?
    ) {
        super.onWelraLixCountDown(stateHandler, stateName, stateJson)
        // A null or unparsable payload ends the call here. Negative counts are dropped, so
        // observers only ever see counts of 0 or more.
        val pkCountDown = JsonUtils.fromJson(stateJson, PKCountDown::class.java) ?: return
        if (pkCountDown.count_down >= 0) {
            stateEvents.postValue(Pair(stateName, pkCountDown.count_down))
        }
    }

    override fun onWelraLixGameOver(stateHandler: ISudFSMStateHandle?) {
        super.onWelraLixGameOver(stateHandler)
        // Game over clears the room's matching state and game type before GameOverEvent is posted,
        // so bus subscribers read the cleared values.
        CurrentVoiceRoomManager.getInstance().clearDiscoMatching()
        CurrentVoiceRoomManager.getInstance().gameType = ""
        EventBusHelper.post(GameOverEvent())
    }

    override fun onWelraLixUpdateProgress(
        stateHandler: ISudFSMStateHandle,
        stateName: String,
        stateJson: String?
    ) {
        super.onWelraLixUpdateProgress(stateHandler, stateName, stateJson)
        val pkProgress = JsonUtils.fromJson(stateJson, PKProgress::class.java) ?: return
        stateEvents.postValue(Pair(stateName, pkProgress))
    }

    override fun onWelraLixUpdateUserInfo(stateHandler: ISudFSMStateHandle?) {
        super.onWelraLixUpdateUserInfo(stateHandler)
        val manager = CurrentVoiceRoomManager.getInstance()
        val onSeat = manager.hasSeats()
        // The seat index falls back to 0 when the user is off seat or mySeat is null.
        val index = if (onSeat) {
            (manager.mySeat?.index ?: 0)
        } else {
            0
        }
        // Of the computed arguments, the seat flag is 2 when seated and 1 otherwise, and the sex
        // value is 2 when getSex() returns 0 and 1 otherwise.
        val userInfoCommand = UserInfoCommand(
            UserSession.getAvatar(),
            "CU",
            "1701806673048051714",
            UserSession.getUserName(),
            if (onSeat) 2 else 1,
            manager.discoId.toString(),
            if (UserSession.getSex() == 0) 2 else 1,
            manager.lantaRenId.toString(),
            UserSession.getUid2().toString(),
            index,
            "10600"
        )
        val json = SudJsonUtils.toJson(userInfoCommand)
        appDecorator.notifyStateChange("user_info", json)
    }
}
