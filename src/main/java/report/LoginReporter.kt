/*
 * Reports login failures under category login with label error. Each public method picks a path
 * under login/ and builds its body with buildLoginJson, which adds only the fields that carry a
 * value, plus the signed-in uid when it is non-zero.
 */
package report

import app.analytics.EventSender
import app.notice.filter.UserSession
import app.util.JsonBuilder
import cn.lannenia.peanut.MainApplication
import org.json.JSONObject

class LoginReporter {
    companion object{
        /**
         * 上报用户第三方登录失败埋点
         */
        @JvmStatic
        fun reportThirdLoginError(body:String,error:String?){
            // The body argument is stored under the action key, and the error under the error key.
            report("error","login/third",buildLoginJson(action = body,error = error).toString())
        }

        /**
         * 上报sy登录错误埋点
         */
        @JvmStatic
        fun reportLoginSyncError(body: String?){
            // Here the body parameter is stored under the error key, as in the next two reporters.
            report("error","login/sy",buildLoginJson(error = body).toString())
        }

        /**
         * 上报sy登录获取数据错误埋点
         */
        @JvmStatic
        fun reportLoginSyncFetchError(body: String?){
            report("error","login/sy/fetch",buildLoginJson(error = body).toString())
        }

        /**
         * 上报登录完成错误埋点
         */
        @JvmStatic
        fun reportLoginError(body: String?){
            report("error","login/complete",buildLoginJson(error = body).toString())
        }

        /**
         * All text fields default to empty and are skipped when blank; error and info are also
         * skipped when null. The callers here set only action and error, so kd, phone, body, code
         * and info never appear. Example: reportLoginError("timeout") from a signed-out session
         * with uid 0 yields a body holding only the error key.
         */
        private fun buildLoginJson(action: String = "",
                                   kd:String = "",
                                   phone:String = "",
                                   body:String = "",
                                   code:String = "",
                                   error:String? = "",
                                   info:String? = ""):JSONObject{
            val jsonBuilder = JsonBuilder.create()
            if (!action.isBlank()) {
                jsonBuilder.put("action",action)
            }
            if (UserSession.getUid2() != 0L) {
                jsonBuilder.put("uid",UserSession.getUid2())
            }
            if (!kd.isBlank()) {
                jsonBuilder.put("kd",kd)
            }
            if (!phone.isBlank()) {
                jsonBuilder.put("phone",phone)
            }
            if (!body.isBlank()) {
                jsonBuilder.put("body",body)
            }
            if (!code.isBlank()) {
                jsonBuilder.put("code",code)
            }
            if (!(error == null || error.isBlank())) {
                jsonBuilder.put("error",error)
            }

            if (!(info == null || info.isBlank())) {
                jsonBuilder.put("info",info)
            }

            return jsonBuilder.json
        }
        private fun report(label:String?,page:String?,messageJson:String?){
            EventSender.logError(MainApplication.getInstance(),
                label,
                "login",
                page,
                messageJson)
        }

    }
}
