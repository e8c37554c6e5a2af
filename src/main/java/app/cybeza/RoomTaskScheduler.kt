/*
 * Posts at most one collect message (what 100, after 30 s) and one share message (what 200, after
 * 120 s) to the caller's handler, logging a view event for each. The flags block repeats until
 * resetSchedules. updateRoomInfo only affects later collect checks.
 */
package app.cybeza

import android.os.Handler
import app.analytics.EventTracker
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo

class RoomTaskScheduler(
    private var roomInfo: VoiceRoomCombineInfo?,
    private val handler: Handler
) {

    private var shareScheduled = false
    private var collectScheduled = false

    fun resetSchedules() {
        shareScheduled = false
        collectScheduled = false
    }

    fun cancelCollectMessage() {
        // Removes the pending collect message but keeps collectScheduled set, so scheduleCollect
        // stays blocked until resetSchedules.
        handler.removeMessages(100)
    }

    fun scheduleCollect() {
        if (collectScheduled) return
        // Nothing is posted when the room is already collected or the user is its anchor.
        val collectStatus = roomInfo?.voice_room?.collect_status ?: false
        if (collectStatus) return
        if (roomInfo?.isAnchor() == true) return
        if (handler.hasMessages(100)) return
        handler.sendMessageDelayed(
            handler.obtainMessage(100),
            30000L
        )
        collectScheduled = true
        EventTracker.logView(MainApplication.getInstance(), -615L, 25)
    }

    fun scheduleShareRoom() {
        if (shareScheduled) return
        if (handler.hasMessages(200)) return
        handler.sendMessageDelayed(
            handler.obtainMessage(200),
            120000L
        )
        shareScheduled = true
        EventTracker.logView(MainApplication.getInstance(), -616L, 25)
    }

    fun updateRoomInfo(roomInfo: VoiceRoomCombineInfo?) {
        this.roomInfo = roomInfo
    }
}
