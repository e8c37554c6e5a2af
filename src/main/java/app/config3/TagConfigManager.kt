/*
 * Loads a keyed map of resource configs from a JSON document and serves lookups by key. The
 * document is fetched from a given URL or read from a file in the app cache directory. Downloads
 * and file reads run on the io scheduler. The parsed map is assigned on the main thread and
 * replaces the whole previous map. A successful download writes its raw bytes to the cache file
 * for later loads.
 */
package app.config3

import json.JsonUtils
import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.observers.DisposableObserver
import com.lannenia.work.bean.DressUpConfig
import com.lannenia.work.bean.IResConfig
import com.lannenia.work.bean.MakeFriendsTagBean
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.Observable
import app.scheduler.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject
import network.config.NetworkManager
import okhttp3.ResponseBody
import java.io.File

object TagConfigManager {
    private val api = NetworkManager.getInstance().defaultRetrofit().create(Service::class.java)

    interface Service {
        @GET
        fun fetchConfig(@Url url: String): Observable<ResponseBody>
    }

    /**
     * Starts empty, so getConfig returns null for every key until a load finishes.
     */
    private var configMap: Map<String, IResConfig> = emptyMap()

    @SuppressLint("CheckResult")
    fun loadConfig(context: Context, url: String?) {
        if (url.isNullOrEmpty()) {
            loadFromCache(context)
            return
        }
        api.fetchConfig(url)
            .flatMap { resp ->
                val bytes = resp.bytes()
                val text = String(bytes, Charsets.UTF_8)
                val parsed = parseConfig(text)
                // The bytes are saved only after parseConfig returns, so a response that is not a
                // JSON object is never written to the cache file.
                saveConfigBytes(context, bytes)
                Observable.just(parsed)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribe(object : DisposableObserver<Map<String, IResConfig>>() {
                override fun onNext(config: Map<String, IResConfig>) {
                    configMap = config
                }

                override fun onError(e: Throwable) {
                    // Fall back to the cached file if nothing has been loaded yet
                    if (configMap.isEmpty()) {
                        loadFromCache(context)
                    }
                }

                override fun onComplete() {
                }
            })
    }

    fun getConfig(key: String): IResConfig? = configMap[key]

    private fun loadFromCache(context: Context) {
        // Emits one value and never calls onComplete. An empty or missing cache file gives an
        // empty string, which makes JSONObject throw. That error reaches the empty onError and
        // leaves configMap as it was.
        Observable.create<String> { emitter ->
            emitter.onNext(readCacheText(context))
        }
            .flatMap { Observable.just(parseConfig(it)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribe(object : DisposableObserver<Map<String, IResConfig>>() {
                override fun onNext(config: Map<String, IResConfig>) {
                    configMap = config
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    private fun readCacheText(context: Context): String {
        return try {
            val file = File(context.cacheDir.absolutePath, "tag_config.json")
            if (file.exists()) String(file.readBytes(), Charsets.UTF_8) else ""
        } catch (e: Exception) {
            e.printStackTrace(); ""
        }
    }

    private fun saveConfigBytes(context: Context, bytes: ByteArray) {
        try {
            val file = File(context.cacheDir.absolutePath, "tag_config.json")
            file.writeBytes(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new map from the top-level object's keys. Entries whose value is not an object,
     * whose type is not listed, or whose Gson parse fails are skipped without affecting the
     * others.
     */
    private fun parseConfig(jsonText: String): Map<String, IResConfig> {
        val jsonObj = JSONObject(jsonText)
        val itr = jsonObj.keys()
        val ret = mutableMapOf<String, IResConfig>()
        while (itr.hasNext()) {
            val key = itr.next()
            val item = try {
                jsonObj.getJSONObject(key)
            } catch (e: JSONException) {
                null
            } ?: continue
            // get throws JSONException when "type" is absent, and nothing here catches it, so one
            // entry without a type fails the whole parse.
            val type = item.get("type")
            // The "type" field decides which bean class the entry is parsed into
            val clz: Class<out IResConfig>? = when {
                // For example {"a":{"type":"TAG"},"b":{"type":"OTHER"}} gives a map holding only
                // key a, parsed as MakeFriendsTagBean.
                type == "POPULAR" || type == "WEALTH" || type == "MEDAL" || type == "TAG" -> MakeFriendsTagBean::class.java
                type == "CHAT_BUBBLE" || type == "AVATAR_DRESS" || type == "INCOME_ANIMATION"
                        || type == "TAIL_LIGHT" || type == "ROOM_ENTRY_STRIP" || type == "COLORFUL_NICK_NAME" -> DressUpConfig::class.java
                else -> null
            }
            clz?.let {
                try {
                    JsonUtils.getGson().fromJson(item.toString(), it)?.let { cfg ->
                        ret[key] = cfg
                    }
                } catch (e: Exception) {
                    // ignore malformed item
                }
            }
        }
        return ret
    }
}
