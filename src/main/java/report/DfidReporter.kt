/*
 * Reports a dfid error as an error event in category basic with path basic/dfid.
 */
package report

import android.text.TextUtils
import app.analytics.EventSender
import app.util.JsonBuilder
import cn.lannenia.peanut.MainApplication
import org.json.JSONObject

class DfidReporter {
    companion object{
        /**
         * 上报dfid错误埋点
         */
        @JvmStatic
        fun reportDfidError(dfid:String){
            report("error", "basic/dfid",buildDfidJson(dfid).toString())
        }

        /**
         * The dfid key is left out when the value is null or empty, so the body can be an empty
         * JSON object.
         */
        private fun buildDfidJson(dfid: String?):JSONObject{
            val jsonBuilder = JsonBuilder.create()
            if (!TextUtils.isEmpty(dfid)) {
                jsonBuilder.put("dfid",dfid)
            }
            return jsonBuilder.json
        }

        private fun report(label:String?,page:String?,messageJson:String?){
            EventSender.logError(MainApplication.getInstance(),
                label,
                "basic",
                page,
                messageJson)
        }
    }
}
