/*
 * Wraps the red-packet HTTP endpoints. Each method builds a request through the shared HttpClient
 * with default request parameters from the application, names the bean type the JSON reply is
 * parsed into, and passes it to RequestExecutor.execute with the caller's callback. The lifecycle
 * provider given to the constructor goes straight to RequestExecutor. Details and receive use the
 * same path, with GET and PUT respectively.
 */
package app.redpacket

import app.util.JsonBuilder
import cn.lannenia.im.bean.RedPackageBean
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.RedPackageResult
import cn.lannenia.peanut.bean.RedPacketConfig
import http.HttpClient
import http.JsonRequest
import app.network.callback.ResponseCallback
import executor.RequestExecutor
import request.RequestParams
import com.trello.rxlifecycle3.LifecycleProvider

internal class RedPacketModel<E>(lifecycle: LifecycleProvider<E>) : RequestExecutor(lifecycle) {

    /**
     * The id is formatted with %s, so it appears as its decimal value; for example, 42 gives
     * api/auth/redpackets/42.
     */
    fun fetchRedPacketInfo(redPacketId: Long, callback: ResponseCallback<RedPackageResult>) {
        val request = HttpClient.getInstance().get(
            String.format("api/auth/redpackets/%s", redPacketId),
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance()),
            JsonRequest(RedPackageResult::class.java)
        )
        execute(request, callback)
    }

    fun fetchRedPacketConfig(callback: ResponseCallback<RedPacketConfig>) {
        val request = HttpClient.getInstance().get(
            "api/auth/redpackets/config",
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance()),
            JsonRequest(RedPacketConfig::class.java)
        )
        execute(request, callback)
    }

    /**
     * PUT to the same path as the details request, with an empty string body; the reply is parsed
     * into the same RedPackageResult type as the details.
     */
    fun requestReceive(redPacketId: Long, callback: ResponseCallback<RedPackageResult>) {
        val request = HttpClient.getInstance().put(
            String.format("api/auth/redpackets/%s", redPacketId),
            "",
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance()),
            JsonRequest(RedPackageResult::class.java)
        )
        execute(request, callback)
    }

    /**
     * The POST body is a JSON object holding the diamonds and target_uid keys, built from the two
     * arguments. The reply is parsed as RedPackageBean, not as RedPackageResult.
     */
    fun sendRedPacket(targetUid: Long, diamonds: Long, callback: ResponseCallback<RedPackageBean>) {
        val request = HttpClient.getInstance().post(
            "api/auth/redpackets",
            JsonBuilder
                .create()
                .put("diamonds", diamonds)
                .put("target_uid", targetUid)
                .json
                .toString(),
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance()),
            JsonRequest(RedPackageBean::class.java)
        )
        execute(request, callback)
    }

}
