/*
 * Builds JSON reports for failures while joining a room and sends them as "room" events through
 * EventSender, tagged with a level and a join-stage path. Each report method builds its payload
 * with buildReport using action "fail", then passes the string form to sendEvent.
 */
package cn.lannenia.peanut.module.lantaren

import app.analytics.EventSender
import cn.lannenia.peanut.MainApplication
import app.util.JsonBuilder
import org.json.JSONObject

class JoinReporter {

    companion object {

        fun buildReport(
            action: String?,
            roomId: Long,
            channel: String?,
            im: String?,
            error: String?
        ): JSONObject? {
            val builder = JsonBuilder.create()
                .put("action", action)
                .put("room_id", roomId)
                .put("room_channel", if (channel.isNullOrEmpty()) "" else channel)
                .put("room_im", if (im.isNullOrEmpty()) "" else im)
            // A null error leaves the "error" key out entirely, while an empty one is kept as "".
            if (error != null) {
                builder.put("error", if (error.isEmpty()) "" else error)
            }
            return builder.json
        }

        fun reportInfoFail(roomId: Long, error: String?) {
            // Channel and im are passed as null here, so both appear as "" in the report.
            sendEvent("error", "join/info", buildReport("fail", roomId, null, null, error).toString())
        }

        fun reportChannelFail(roomId: Long, channel: String?, im: String?, code: Int) {
            // Code 30005 is logged at "warn"; every other code is logged at "error".
            val level = if (code == 30005) "warn" else "error"
            val error = "join channel fail($code)"
            sendEvent(level, "join/channel", buildReport("fail", roomId, channel, im, error).toString())
        }

        fun reportImFail(roomId: Long, channel: String?, im: String?, error: String?) {
            sendEvent("error", "join/im", buildReport("fail", roomId, channel, im, error).toString())
        }

        fun reportServerFail(roomId: Long, channel: String?, im: String?, error: String?) {
            sendEvent("error", "join/server", buildReport("fail", roomId, channel, im, error).toString())
        }

        fun sendEvent(level: String?, path: String?, message: String?) {
            EventSender.logError(MainApplication.getInstance(), level, "room", path, message)
        }
    }
}
