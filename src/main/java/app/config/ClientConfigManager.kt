/*
 * Fetches base or abtest configuration from the remote service, saves it to a per-type file and
 * hands it to the registered listener. initialize must run first, because it sets up AppContext,
 * the config and the listener that fetchRemoteConfig reads. A successful response passes through
 * storeConfig into applyConfig. Request failures and non-200 codes may trigger fetchBackupHost,
 * which replaces the host and fetches again while retryCount stays below maxRetry.
 */
package app.config

import android.content.Context
import android.os.Handler
import com.google.gson.JsonParser
import listener.ClientCheckListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import path.ConfigPathProvider
import util.ConfigFileStore
import http.HttpClient
import util.Logger
import util.MD5Util
import util.NetworkUtil
import java.io.IOException

object ClientConfigManager {

    private var clientConfig: ClientConfig? = null
    private var listener: ClientCheckListener? = null

    /**
     * Counts backup-host lookups in the current failure chain and is reset to zero when a fetch is
     * saved or the limit is reached.
     */
    private var retryCount = 0

    /**
     * The no-argument Handler binds to the looper of the thread that first touches this object, so
     * listener callbacks posted here run on that thread.
     */
    private val handler = Handler()


    /**
     * Only "base" and "abtest" reach the listener; any other type is logged and dropped.
     */
    private fun applyConfig(configType: String, configBody: String) {

        Logger.info(TAG_CLIENT, ("config data is" + configBody).trimIndent())

        listener?.apply {
            when (configType) {
                "base" -> onBaseConfig(configBody)
                "abtest" -> onAbtestConfig(configBody)
            }
        }
    }

    private fun storeConfig(configType: String, body: String) {
        try {
            // Any type other than "abtest", including unknown ones, is written to the base config
            // path.
            val path = if ("abtest" == configType) {
                ConfigPathProvider.getAbtestConfigPath()
            } else ConfigPathProvider.getBaseConfigPath()

            Logger.info(TAG_CLIENT, "$configType update current local config!")
            ConfigFileStore.saveConfig(path, body)

            // The listener is notified only after the save call returns; an exception from saving
            // skips notification and is only logged.
            handler.post {
                applyConfig(configType, body)
            }
        } catch (e: Exception) {
            Logger.error(TAG_CLIENT, e.message)
        }
    }

    /**
     * The request signature is the MD5Util digest of appKey followed by secretKey, encoded as
     * UTF-8 bytes.
     */
    private fun computeSign(appKey: String, secretKey: String): String {
        val signStr = appKey + secretKey
        return MD5Util.getMD5(signStr.toByteArray())
    }

    /**
     * The listener and AppContext are replaced on every call, but the config from the first call
     * is kept; the key checks throw after the listener has already been set.
     */
    fun initialize(context: Context, config: ClientConfig, checkListener: ClientCheckListener) {

        if (clientConfig == null) {
            clientConfig = config
        } else {
            Logger.error(TAG_CLIENT,
                    "Try to initialize ClientConfig which had already been initialized before")
        }

        setupAppContext(context)
        listener = checkListener

        // Validation runs on the stored config, so an empty key in a later call's argument is not
        // caught.
        clientConfig?.apply {
            if (this.appKey.isEmpty()) {
                throw IllegalStateException("appKey can not be null!")
            }
            if (this.secretKey.isEmpty()) {
                throw IllegalStateException("secretKey can not be null!")
            }
        }

        Logger.info(TAG_CLIENT, "init client config, ${config.appKey}")
    }

    private fun setupAppContext(context: Context) {
        AppContext.init(context)

        Logger.setDebug(clientConfig?.debug ?: false)
    }

    fun fetchRemoteConfig(configType: String) {
        // Reading AppContext.appContext throws if initialize has not run, before the null-config
        // branch can report through onFail.
        if (!NetworkUtil.isNetworkAvailable(AppContext.appContext)) {
            // 没有可用的网络，直接退出即可
            return
        }
        if (clientConfig != null) {
            val requestParms = HashMap<String, String>()
            requestParms["sign"] = computeSign(clientConfig?.appKey.toString(), clientConfig?.secretKey.toString())
            val versionCode =  clientConfig?.versionCode
            // With the builder defaults, version_code is sent as "100" and channel is left out
            // because its default is empty.
            if (versionCode != null && versionCode > 0) {
                requestParms["version_code"] = versionCode.toString()
            }
            val channel = clientConfig?.channel
            if (channel != null && channel.isNotEmpty()) {
                requestParms["channel"] = channel
            }

            // The host is read on every call, so once fetchBackupHost rewrites httpBaseUrl, all
            // later fetches use the new host.
            val url = "https://" + clientConfig?.httpBaseUrl +"/tinker/api/app/config/v2"

            HttpClient.apply {

                execute(buildCall(url, clientConfig!!.appKey, configType, clientConfig!!.env),
                        requestParms, callback = object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Logger.error(TAG_CLIENT, "check $configType remote client config failed!! ${e.message}")
                        listener?.apply {
                            handler.post {
                                onFail(e.message)
                            }
                        }
                        // With maxRetry 2, failures at retryCount 0 and 1 each start a backup
                        // lookup that raises the count; the third failure, at 2, resets it to 0
                        // instead.
                        if (retryCount < clientConfig!!.maxRetry) {
                            fetchBackupHost(configType)
                        } else {
                            retryCount = 0
                        }

                    }

                    override fun onResponse(call: Call, response: Response) {
                        val statusCode = response.code
                        // Only status 1000 with a data object is saved; any other status ends the
                        // call with no listener report and no retry.
                        if (statusCode == 200) {
                            try {
                                val bodyString = response.body
                                if (bodyString != null) {
                                    // A body that is not a JSON object, or that lacks status,
                                    // throws and is reported through onFail.
                                    val jsonResponse = JsonParser().parse(bodyString.string()).asJsonObject
                                    val status = jsonResponse.get("status").asInt
                                    val bodyObject = jsonResponse.getAsJsonObject("data")
                                    if (status == 1000 && bodyObject != null) {
                                        storeConfig(configType, bodyObject.toString())
                                        retryCount = 0
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                listener?.apply {
                                    handler.post {
                                        onFail(e.message)
                                    }
                                }
                            }
                        } else {
                            // Non-200 codes retry through the backup host like network failures
                            // but, unlike them, send no onFail.
                            response.close()
                            if (retryCount < clientConfig!!.maxRetry) {
                                fetchBackupHost(configType)
                            } else {
                                retryCount = 0
                            }
                            Logger.error(TAG_CLIENT, "check $configType remote client config error code is : $statusCode")
                        }
                    }
                })
            }


        } else {
            listener?.apply {
                handler.post {
                    onFail("you must init ClientConfig first!!")
                }
            }
        }
    }

    // 从备用地址获取配置域名后重新请求配置
    private fun fetchBackupHost(configType: String) {
        HttpClient.apply {
            execute("https://tinker-file.example/tinkerhost.json",
                    HashMap(),
                    callback = object : Callback {
                        override fun onResponse(call: Call, response: Response) {
                            val responseBody = response.body
                            if (response.code == 200 && responseBody != null) {
                                // The whole backup response body replaces httpBaseUrl on the
                                // shared config before the fetch is repeated.
                                clientConfig?.httpBaseUrl = responseBody.string()
                                fetchRemoteConfig(configType)
                            } else {
                                listener?.apply {
                                    handler.post {
                                        onFail("backup host json response code is ${response.code}")
                                    }
                                }
                            }
                            // The counter rises whether or not the lookup succeeded, so each
                            // backup attempt uses up one retry.
                            retryCount++
                        }

                        override fun onFailure(call: Call, e: IOException) {
                            listener?.apply {
                                handler.post {
                                    onFail(e.message)
                                }
                            }
                            // A failed lookup also uses up a retry and starts no new config fetch.
                            retryCount++
                        }
                    })
        }
    }
}
