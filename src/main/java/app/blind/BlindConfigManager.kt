/*
 * Holds the blind-mode CDN config in a single process-wide field. fetchConfig loads JSON from
 * ConfigManager's URL and stores the parsed bean. Errors are silently dropped, so the old value is
 * kept.
 */
package app.blind

import android.annotation.SuppressLint
import cn.lannenia.peanut.module.lantaren.mode.blind.bean.BlindCDNConfigBean
import config.ConfigManager
import http.HttpClient
import json.JsonUtils

object BlindConfigManager {
    private var config: BlindCDNConfigBean? = null

    fun setConfig(config: BlindCDNConfigBean?) {
        BlindConfigManager.config = config
    }

    @SuppressLint("CheckResult")
    fun fetchConfig() {
        HttpClient.getInstance().requestUrl(ConfigManager.getBlindConfigUrl(), emptyMap(), String::class.java)
            .subscribe({ configJsonStr: String -> setConfig(JsonUtils.fromJson(configJsonStr, BlindCDNConfigBean::class.java)) }, { throwable: Throwable? -> })
    }

    /**
     * Stays null until a fetch succeeds or setConfig stores a non-null bean.
     */
    val blindDesc: String?
        get() = if (config == null) null else config!!.blind_desc
}
