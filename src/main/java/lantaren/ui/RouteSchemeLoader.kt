/*
 * Fetches the route scheme config as text over HTTP and caches the parsed bean; getGloryUrl reads
 * that cache and gives null until a fetch has succeeded.
 */
package lantaren.ui

import android.annotation.SuppressLint
import cn.lannenia.peanut.module.user.profile.bean.RouteSchemeBean
import config.ConfigManager
import json.JsonUtils
import http.HttpClient

object RouteSchemeLoader {

    private var routeScheme: RouteSchemeBean? = null

    @SuppressLint("CheckResult")
    fun loadRouteScheme() {
        val response = HttpClient.getInstance().get(ConfigManager.getSchemeConfigUrl(), hashMapOf(), String::class.java)
        // Fetch errors are ignored, so any earlier scheme stays in place.
        response.subscribe({
            routeScheme = JsonUtils.fromJson(it, RouteSchemeBean::class.java)
        }, {})
    }

    fun getGloryUrl(): String? = routeScheme?.glory_url
}
