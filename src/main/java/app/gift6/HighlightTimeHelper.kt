/*
 * Requests a target user's highlight time from api/auth/highlight/time with target_uid, tied to
 * the given lifecycle provider and answered through the callback.
 */
package app.gift6

import android.content.Context
import app.notice.filter.UserSession
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.user.profile.bean.HighlightTimeBean
import com.trello.rxlifecycle3.LifecycleProvider
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest
import request.RequestParams
import app.network.callback.ResponseCallback
import ui2.getString2
import ui2.showToast

object HighlightTimeHelper {

    @JvmStatic
    fun requestHighlightTime(
        provider: LifecycleProvider<*>,
        context: Context,
        uid: Long?,
        callback: ResponseCallback<HighlightTimeBean>
    ) {
        // Asking for one's own uid shows a toast and returns without calling the callback. A null
        // uid passes this check and is handed to the params builder.
        if (uid != null && uid == UserSession.getUid2()) {
            getString2(R.string.toast_not_click_myself).showToast()
            return
        }
        val params = RequestParams.RequestParamsBuilder()
            .add("target_uid", uid)
            .build(context)
        RequestExecutor.execute(
            provider,
            HttpClient.getInstance().request(
                "api/auth/highlight/time",
                params,
                emptyMap(),
                JsonRequest(HighlightTimeBean::class.java)
            ),
            callback
        )
    }
}
