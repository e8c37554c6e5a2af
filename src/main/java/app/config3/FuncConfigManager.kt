/*
 * Holds one feature-config object in memory, filled lazily from the key-value cache or a default
 * instance, and replaced by a network fetch whose raw response text is cached only when it parses.
 */
package app.config3

import json.JsonUtils
import android.annotation.SuppressLint
import com.lannenia.work.bean.FuncConfig
import http.HttpClient
import app.util.KvStore

object FuncConfigManager {
    private var config: FuncConfig? = null

    /**
     * Reads the cache only when nothing is held yet, so a value already set by refresh or
     * setDefaultConfig is returned as is.
     */
    fun getOrLoadConfig(): FuncConfig? {
        if (config == null) {
            readCache()
        }
        return config
    }

    fun refresh() {
        fetchConfig()
    }

    fun setDefaultConfig() {
        config = FuncConfig()
    }

    private fun readCache() {
        val cache = KvStore.getString("key_func_cdn")
        config = JsonUtils.fromJson(cache, FuncConfig::class.java)
        if (config == null) {
            setDefaultConfig()
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchConfig() {
        HttpClient.service()
            .request<String>(HttpClient.baseUrl() + "prod/configs/func_config.json", emptyMap(), String::class.java)
            .subscribe({ result ->
                config = JsonUtils.fromJson(result, FuncConfig::class.java)
                // A null parse result is not stored; readCache then restores the previously cached
                // copy or a default.
                if (config == null) {
                    // Unparseable response: fall back to the cached copy
                    readCache()
                    return@subscribe
                }
                KvStore.putString("key_func_cdn", result)
            }, { _ ->
                readCache()
            })
    }
}
