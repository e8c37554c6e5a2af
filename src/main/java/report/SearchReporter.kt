/*
 * Reports search errors in category search under path search/error, with a JSON body built by
 * buildSearchJson.
 */
package report

import app.analytics.EventSender
import app.notice.filter.UserSession
import app.util.JsonBuilder
import cn.lannenia.peanut.MainApplication
import cn.lannenia.utils.AppUtils
import org.json.JSONObject
import ui2.ChannelUtil

class SearchReporter {
    companion object{

        fun reportSearchError(searchID:String, errorInfo:String){
            report("error","search/error",buildSearchJson(searchId=searchID,errorInfo=errorInfo).toString())
        }

        /**
         * The uid, channel and an app version string of the form "VN:<name> VC:<code>" are always
         * added, the uid even when it is 0. Search id, form and error info are added only when not
         * blank. reportSearchError never passes searchForm, so search_form never appears.
         */
        private fun buildSearchJson(searchId: String="", searchForm: String="", errorInfo: String = ""): JSONObject {
            val jsonBuilder = JsonBuilder.create()
            jsonBuilder.put("uid",UserSession.getUid2())
            jsonBuilder.put("channel", ChannelUtil.getChannel(MainApplication.getInstance()))
            jsonBuilder.put("app_version","VN:" + AppUtils.getAppVersionName() + " VC:" + AppUtils.getAppVersionCode())
            if (!searchId.isBlank()) {
                jsonBuilder.put("search_id",searchId)
            }
            if (!searchForm.isBlank()) {
                jsonBuilder.put("search_form",searchForm)
            }
            if (!errorInfo.isBlank()) {
                jsonBuilder.put("error_info",errorInfo)
            }
            return jsonBuilder.json
        }

        /**
         * Sends the label, the fixed category search, the path and the body to
         * EventSender.logError.
         */
        private fun report(label:String?,page:String?,messageJson:String?){
            EventSender.logError(MainApplication.getInstance(),
                label,
                "search",
                page,
                messageJson)
        }

    }

}
