/*
 * Holds one in-memory match setting and answers PK questions from it, falling back to fixed
 * defaults when a field is missing, empty or not positive. refresh requests the setting over HTTP.
 * A reply that parses replaces the held value and is stored under key_pk_cdn. A failed or unparsed
 * reply loads that stored copy instead, and if it is also absent, the bundled pk_config.json
 * asset. getMatchSettingOrLoad loads the stored copy on demand, but the other getters read only
 * what is already held, so before any load they return defaults and isPkOpen returns false.
 */
package app.pk2

import android.annotation.SuppressLint
import ui2.AppConfig
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.MatchSettingBean
import config.ConfigManager
import http.HttpClient
import json.JsonUtils
import app.util.KvStore

object PkConfigManager {

    fun refresh() {
        fetchConfig()
    }


    fun isPkOpen(): Boolean {
        // Elvis binds tighter than !=, so a missing setting or open_pk becomes 0 and yields false.
        return matchSetting?.open_pk?:0!=0
    }

    fun getMatchSettingOrLoad(): MatchSettingBean? {
        if (matchSetting == null) {
            loadFromCache()
        }
        return matchSetting
    }

    fun getEliminateDiamond(): Int {
        // Example: an eliminate_diamond of 0 or -5 gives 800, the same as having no setting.
        return matchSetting?.eliminate_diamond?.takeIf { it > 0 } ?: 800

    }

    fun getEliminateAnimation(): String? {
        return matchSetting?.eliminate_animation?.takeIf { it.isNotEmpty() } ?: AppConfig.getDefaultEliminateAnimation()
    }

    fun getTauntAnimation(): String? {
        return matchSetting?.taunt_animation?.takeIf { it.isNotEmpty() } ?: AppConfig.getDefaultTauntAnimation()
    }

    fun getTauntDecr(): Int {
        return matchSetting?.taunt_decr?.takeIf { it > 0 } ?: 100
    }

    fun getTauntDiamond(): Int {
        return matchSetting?.taunt_diamond?.takeIf { it > 0 } ?: 500
    }

    fun getTauntTime(): Int {
        return matchSetting?.taunt_time?.takeIf { it > 0 } ?: 60
    }

    fun getTauntTimes(): Int {
        return matchSetting?.taunt_times?.takeIf { it > 0 } ?: 10
    }

    private var matchSetting: MatchSettingBean? = null

    private fun loadFromAssets() {
        // Any exception is swallowed, so a missing or unreadable asset leaves matchSetting as it
        // was.
        try {
            val inputStream = MainApplication.getInstance().assets.open("pk_config.json")
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            inputStream.close()
            matchSetting = JsonUtils.fromJson(String(bytes, Charsets.UTF_8), MatchSettingBean::class.java)

        } catch (e: Exception) {
        }
    }

    private fun loadFromCache() {
        matchSetting = JsonUtils.fromJson(
            KvStore.getString(
                "key_pk_cdn"
            ), MatchSettingBean::class.java
        )
        if (matchSetting == null) {
            loadFromAssets()
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchConfig() {
        val observable = HttpClient.getInstance().request(
            ConfigManager.getMatchSettingUrl(),
            emptyMap(),
            String::class.java
        )
        // The raw string is cached only after it parses, so an unparsable reply never overwrites
        // the stored copy.
        observable.subscribe({
            matchSetting = JsonUtils.fromJson(it, MatchSettingBean::class.java)
            if (matchSetting == null) {
                loadFromCache()
            } else {
                KvStore.putString("key_pk_cdn", it)
            }
        }, {
            loadFromCache()
        })
    }

}
