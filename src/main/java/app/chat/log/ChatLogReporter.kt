/*
 * Reports private-chat problems as error events. warn and error each turn their arguments into a
 * JSON string and pass it to send. send forwards the type, the channel and that string to
 * EventSender.logError, together with the application context and the fixed tag "message". All
 * members sit in the companion object, so callers use the class name with no instance.
 */
package app.chat.log

import app.analytics.EventSender
import app.util.JsonBuilder
import com.lannenia.base.BaseApplication

/**
 * 私聊消息错误日志上报
 *
 */
class ChatLogReporter {

    companion object {

        /**
         * 上报日志
         */
        fun send(type: String?, channel: String?, content: String?) {
            EventSender.logError(
                BaseApplication.getAppContext(),
                type,
                "message",
                channel,
                content
            )
        }

        /**
         * Wraps the text as a one-field JSON object under "msg" and sends it with type "warn" on
         * channel "chat/private".
         */
        fun warn(msg: String?) {
            send(
                "warn",
                "chat/private",
                JsonBuilder.create().put("msg", msg).getJson().toString()
            )
        }

        /**
         * Sends type "error" on "chat/private", with each argument stored as a JSON field under a
         * snake_case key, for example sessionId as "session_id".
         */
        fun error(
            code: Int,
            msgTypeName: String?,
            uuid: String?,
            sessionId: String?,
            sessionTypeName: String?,
            fromAccount: String?
        ) {
            send(
                "error", "chat/private",
                JsonBuilder.create()
                    .put("code", code)
                    .put("msg_type_name", msgTypeName)
                    .put("uuid", uuid)
                    .put("session_id", sessionId)
                    .put("session_type_name", sessionTypeName)
                    .put("from_account", fromAccount)
                    .getJson().toString()
            )
        }
    }

}
