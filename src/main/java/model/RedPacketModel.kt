/*
 * Sends, opens and pages through voice room red packets, and all three calls go through one
 * generic request helper. That helper maps each HttpResponse with ResponseMapper, applies
 * SchedulerUtils.applySchedulers and subscribes the caller's RequestCallback2. Every subscription
 * is kept in a CompositeDisposable that clear empties. Sending posts the body as JSON; opening and
 * the detail put the packet id in the path and the remaining values in the query.
 */
package model

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import cn.lannenia.peanut.bean.RedPacketDetailBean
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.bean.SendRedPacketBody
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import json.JsonUtils
import network.config.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import redpacket.api.RedPacketApi
import request.RequestCallback2
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils

/**
 * 语音房红包的请求（redpacket.api.RedPacketApi）：发红包、抢红包、红包详情（领取列表）。
 * 单聊红包是 app.redpacket.RedPacketModel，另一回事。
 */
class RedPacketModel {
    private val api: RedPacketApi = NetworkManager.getInstance().buildClient().create(RedPacketApi::class.java)
    private val disposables = CompositeDisposable()

    fun clear() {
        disposables.clear()
    }

    /** 发红包：金额、个数、几秒后开抢、房间，成功时返回红包（广播到房间用） */
    fun sendRedPacket(body: SendRedPacketBody, callback: RequestCallback2<RedPacketInfoBean?>) {
        // The whole SendRedPacketBody is serialized as the JSON body.
        request(api.createRedPacket(params(), jsonBody(body)), callback)
    }

    /** 抢红包 */
    fun openRedPacket(redPacketId: Long, callback: RequestCallback2<OpenRedPacketInfoBean?>) {
        request(api.openRedPacket(redPacketId, params()), callback)
    }

    /** 红包详情：page 从 1 起，time 是上一页的时间（第一页为 0） */
    fun fetchRedPacketDetail(redPacketId: Long, page: Int, pageLimit: Long, callback: RequestCallback2<RedPacketDetailBean>) {
        // pageLimit is sent under the key time, so the first page is page 1 with pageLimit 0.
        val params = RequestParams.RequestParamsBuilder()
            .add("page", page)
            .add("time", pageLimit)
            .create(MainApplication.getAppContext())
        request(api.getRedPacketDetail(redPacketId, params), callback)
    }

    /**
     * Generics are erased, so this cast is not checked at runtime. It only lines up the
     * out-projected response type with ResponseMapper and the callback's T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> request(call: Observable<out HttpResponse<out T>>, callback: RequestCallback2<T>) {
        disposables.add(
            (call as Observable<HttpResponse<T>>)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(callback)
        )
    }

    /**
     * A new map of common parameters is built for each request.
     */
    private fun params(): Map<String, Any> =
        RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())

    /**
     * Labels the body as UTF-8 JSON after JsonUtils turns the object into a string.
     */
    private fun jsonBody(content: Any): RequestBody =
        RequestBody.create("application/json; charset=utf-8".toMediaType(), JsonUtils.objToJsonString(content))
}
