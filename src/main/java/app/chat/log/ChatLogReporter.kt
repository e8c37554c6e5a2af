package app.chat.log

import app.analytics.EventSender
import app.util.JsonBuilder
import com.lannenia.base.BaseApplication

/**
 * 私聊消息错误日志上报
 *
 */
class ChatLogReporter {

    /**
     * All reports share the "message" category; only type, channel and content vary per call.
     */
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
         * The content is a JSON object with the single key "msg", sent as type "warn".
         */
        fun warn(msg: String) {
            send(
                "warn",
                "chat/private",
                JsonBuilder.build().add("msg", msg).create().toString()
            )
        }

        fun error(
            code: Int,
            msgTypeName: String?,
            uuid: String?,
            sessionId: String?,
            sessionTypeName: String?,
            fromAccount: String?
        ) {
            // Each argument becomes its own key in the JSON content, sent as type "error".
            send(
                "error", "chat/private",
                JsonBuilder.build()
                    .add("code", code)
                    .add("msg_type_name", msgTypeName)
                    .add("uuid", uuid)
                    .add("session_id", sessionId)
                    .add("session_type_name", sessionTypeName)
                    .add("from_account", fromAccount)
                    .create().toString()
            )
        }
    }

}
