/*
 * Caches the config bean fetched from the api/auth/configs endpoint and serves resource URLs from
 * it. Each getter falls back to a fixed default address when there is no bean yet, or when the
 * field is null or empty. Callers can therefore read URLs at any time without waiting for
 * requestConfigs to finish. Each successful response replaces the whole cached bean.
 */
package config

import android.annotation.SuppressLint
import callback.ResponseCallback2
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.ConfigsDistributeBean
import http.HttpClient
import http.JsonRequest
import request.RequestParams

object ConfigManager {
    /**
     * Null until the first success, and set back to null if a success delivers a null bean, in
     * which case every getter returns its default.
     */
    private var config: ConfigsDistributeBean? = null


    @SuppressLint("CheckResult")
    fun requestConfigs() {
        // Parameters are built against the application instance, so the request needs no activity.
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        HttpClient.getInstance().request(
            "api/auth/configs",
            params,
            JsonRequest(ConfigsDistributeBean::class.java),
            object : ResponseCallback2<ConfigsDistributeBean>() {
                override fun onSuccess(bean: ConfigsDistributeBean?) {
                    super.onSuccess(bean)
                    config = bean
                }
            }
        )


    }


    /**
     * Example: a bean whose blindConfig is an empty string yields the default address, the same
     * result as having no bean at all.
     */
    fun getBlindConfigUrl(): String {
        val url = config?.blindConfig
        return if (url.isNullOrEmpty()) {
            "https://static-b.example/prod/configs/blind_config.json"
        } else {
            url
        }
    }

    fun getHighLightTimeUrl(): String {
        val url = config?.highLightTime
        return if (url.isNullOrEmpty()) {
            "https://static-a.example/prod/configs/highligthtime.json"
        } else {
            url
        }
    }

    fun getRechargePreventingAddictionUrl(): String {
        val url = config?.newRechargePreventingAddiction
        return if (url.isNullOrEmpty()) {
            "https://static-b.example/prod/configs/recharge/preventing_addiction.json"
        } else {
            url
        }
    }

    fun getEnterTxtUrl(): String {
        val url = config?.enterTxt
        return if (url.isNullOrEmpty()) {
            "https://static-a.example/prod/configs/enter_txt.json"
        } else {
            url
        }

    }

    fun  getSchemeConfigUrl():String{
        val url  = config?.schemeConfig
        return if (url.isNullOrEmpty()) {
            "https://static-a.example/prod/configs/scheme_config.json"
        } else {
            url
        }
    }

    fun  getMatchSettingUrl(): String {
        val url  = config?.matchSetting
        return if (url.isNullOrEmpty()) {
            "https://static-a.example/prod/configs/match/setting.json"
        } else {
            url
        }
    }

}
