/*
 * Keeps a gift catalogue in memory for lookup by gift id, sourced from a CDN download, the
 * key-value cache, or a bundled asset file. updateCdn starts a download when given a new non-empty
 * address. Otherwise reads fall back to the cache and then to the asset.
 */
package app.config3

import json.JsonUtils
import android.annotation.SuppressLint
import android.text.TextUtils
import com.lannenia.work.bean.GiftBean
import com.lannenia.work.bean.GiftCombineBean
import http.HttpClient
import app.util.AppContextHolder
import app.util.KvStore

object GiftManager {
    private var giftCombine: GiftCombineBean? = null

    fun updateCdn(cdnUrl: String?) {
        // Only download when the CDN address changed since the last successful fetch
        if (!TextUtils.equals(cdnUrl, KvStore.getString("key_gift_cdn")) && !cdnUrl.isNullOrEmpty()) {
            fetchFromUrl(cdnUrl)
            return
        }
        // With the same or an empty address, an already loaded catalogue is kept and no cache read
        // happens.
        if (giftCombine != null) {
            return
        }
        readCache()
    }

    fun getGift(giftId: Long): GiftBean? {
        return getOrLoadCombine()?.gifts?.get(giftId)
    }

    fun getOrLoadCombine(): GiftCombineBean? {
        if (giftCombine == null) {
            readCache()
        }
        return giftCombine
    }

    private fun loadFromAssets() {
        try {
            val input = AppContextHolder.getAppContext().assets.open("gift_list.json")
            val buffer = ByteArray(input.available())
            input.read(buffer)
            input.close()
            val json = String(buffer, Charsets.UTF_8)
            giftCombine = JsonUtils.fromJson(json, GiftCombineBean::class.java)
        } catch (ignored: Exception) {
        }
    }

    private fun readCache() {
        val cache = KvStore.getString("key_gift_data")
        giftCombine = JsonUtils.fromJson(cache, GiftCombineBean::class.java)
        if (giftCombine == null) {
            loadFromAssets()
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchFromUrl(cdnUrl: String) {
        HttpClient.service()
            .request<String>(cdnUrl, emptyMap(), String::class.java)
            .subscribe({ json ->
                giftCombine = JsonUtils.fromJson(json, GiftCombineBean::class.java)
                // The address and JSON are stored only after a successful parse. A failed parse
                // leaves the old address saved, so the next updateCdn call with the same URL
                // downloads again.
                if (giftCombine != null) {
                    KvStore.putString("key_gift_cdn", cdnUrl)
                    KvStore.putString("key_gift_data", json)
                }
            }, { _ ->
                readCache()
            })
    }
}
