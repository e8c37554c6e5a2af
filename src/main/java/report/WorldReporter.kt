/*
 * Reports a world screen error in category world with label error. The caller's title is used as
 * the path, and the body holds the current uid plus the error code and message.
 */
package report

import app.analytics.EventSender
import app.notice.filter.UserSession
import app.util.JsonBuilder
import cn.lannenia.peanut.MainApplication

class WorldReporter {

    companion object{
        /**
         * 上报用户世界界面异常埋点
         */
        @JvmStatic
        fun reportWorldError(eCode: String?, eMsg: String?, title:String){
            val jsonBuilder = JsonBuilder.create()
            jsonBuilder.put("uid",UserSession.getUid2())
            jsonBuilder.put("e_code",eCode)
            jsonBuilder.put("e_msg",eMsg)
            EventSender.logError(
                    MainApplication.getInstance(),
                    "error",
                    "world",
                    title,
                    jsonBuilder.json.toString())
        }
    }
}
