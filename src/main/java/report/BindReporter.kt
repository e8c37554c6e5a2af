/*
 * Reports a failed phone binding as an error event under category bind and path bind/phone,
 * sending the current uid, phone, code, error code and message as a JSON string.
 */
package report

import app.analytics.EventSender
import app.notice.filter.UserSession
import app.util.JsonBuilder
import cn.lannenia.peanut.MainApplication

class BindReporter {
    companion object{
        /**
         * 上报绑定手机号错误埋点
         */
        @JvmStatic
        fun reportBindError(phone:String?,code:String?,eCode:Int?,eMsg:String?){
            val jsonBuilder = JsonBuilder.create()
            // Every field is put exactly as given, with no blank or null filtering.
            jsonBuilder.put("uid",UserSession.getUid2())
            jsonBuilder.put("phone",phone)
            jsonBuilder.put("code",code)
            jsonBuilder.put("e_code",eCode)
            jsonBuilder.put("e_msg",eMsg)
            EventSender.logError(
                MainApplication.getInstance(),
                "error",
                "bind",
                "bind/phone",
                jsonBuilder.json.toString())

        }
    }
}
