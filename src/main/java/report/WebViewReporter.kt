/*
 * Reports page load failures and certificate errors from a web view as error events in category
 * webview, under the paths load/error and load/ssl/error.
 */
package report

import android.text.TextUtils
import app.analytics.EventSender
import app.util.JsonBuilder
import cn.lannenia.peanut.MainApplication
import org.json.JSONObject

class WebViewReporter {
    companion object{
        /**
         * 上报页面加载错误
         */
        @JvmStatic
        fun reportLoadError(url: String, errorCode:Int, desc:String){
            report("load/error",buildWebJson(url,errorCode,desc).toString())
        }

        /**
         * 上报连接证书错误
         */
        @JvmStatic
        fun reportSslError(url: String){
            report("load/ssl/error",buildWebJson(url).toString())
        }

        /**
         * Each field is dropped when it carries nothing: url when null or empty, errorCode when 0,
         * and errorDesc when null or empty. reportSslError passes only the url, so its body holds
         * at most the url key. A load error with code 0 is sent without an errorCode.
         */
        private fun buildWebJson(url:String?, errorCode: Int=0, errorDesc: String?=""): JSONObject {
            val jsonBuilder = JsonBuilder.create().apply {
                if (!TextUtils.isEmpty(url)) {
                    put("url",url)
                }
                if (errorCode != 0) {
                    put("errorCode",errorCode)
                }
                if (!TextUtils.isEmpty(errorDesc)) {
                    put("errorDesc",errorDesc)
                }
            }
            return jsonBuilder.json
        }
        private fun report(page:String?,messageJson:String?){
            EventSender.logError(MainApplication.getInstance(),
                "error",
                "webview",
                page,
                messageJson)
        }

    }
}
