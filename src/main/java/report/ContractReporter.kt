/*
 * Reports contract errors. Each public method packs the error code and message into JSON and hands
 * it to report along with category contract and a path naming the step that failed: create, update
 * or accept. report forwards it to EventSender.logError with the type error.
 */
package report

import app.analytics.EventSender
import app.util.JsonBuilder
import cn.lannenia.peanut.MainApplication

class ContractReporter {
    companion object {
        /**
         * 上报创建契约错误埋点
         */
        fun reportCreateError(code: String?, msg: String?){
            val json = JsonBuilder.create().apply {
                put("code",code)
                put("message",msg)
            }.json.toString()
            report("contract","error","contract/create",json)
        }

        /**
         * 上报更新契约错误埋点
         */
        fun reportUpdateError(code: String?, msg: String?){
            val json = JsonBuilder.create().apply {
                put("code",code)
                put("message",msg)
            }.json.toString()
            report("contract","error","contract/update",json)
        }

        /**
         * 上报同意契约错误埋点
         */
        fun reportAcceptError(code: String?, msg: String?){
            val json = JsonBuilder.create().apply {
                put("code",code)
                put("message",msg)
            }.json.toString()
            report("contract","error","contract/accept",json)
        }

        /**
         * Reorders its arguments for logError: the event type goes before the category. Callers
         * pass the category first, and it ends up third.
         */
        private fun report(category:String?,eventType:String?,content:String?,body:String?){
            EventSender.logError(MainApplication.getInstance(),
                    eventType,
                    category,
                    content,
                    body)
        }
    }
}
