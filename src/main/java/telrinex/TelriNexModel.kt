package telrinex

import api.CpTelriNexApi
import callback.ApiCallback
import cn.lannenia.im.bean.keep.CPTelriNexBean
import cn.lannenia.im.bean.keep.CPTelriNexListBean
import cn.lannenia.im.bean.keep.CPTelriNexMatchBody
import cn.lannenia.peanut.MainApplication
import json.JsonUtils
import app.scheduler.b_2
import l00.a_2
import network.config.NetworkManager
import params.RequestParams
import rxhelper.ResponseMapper
import rxhelper.SchedulerUtils
import y20.d0_2
import y20.y_2

/**
 * Wraps the speed-dating requests. Every request is passed to subscriptions.b, and release() calls
 * d() on that same holder, so one release() call covers all requests started here.
 */
class TelriNexModel {

    @JvmField
    val subscriptions: a_2 = a_2()
    @JvmField
    val api: CpTelriNexApi = NetworkManager.getInstance().buildClient().b(CpTelriNexApi::class.java)

    fun release() {
        this.subscriptions.d()
    }

    /**
     * sex is added to the request parameters under the key "sex", next to the common parameters
     * built from the application instance.
     */
    fun fetchList(sex: Int, subscriber: ApiCallback<CPTelriNexListBean>) {
        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().put("sex", sex)
                .build(MainApplication.getInstance())

        subscriptions.b(
            api.getCpList(params)
                .t(ResponseMapper())
                .i(SchedulerUtils.background())
                .E(b_2.c())
                .U(subscriber)
        )
    }

    fun postMatch(body: CPTelriNexMatchBody, subscriber: ApiCallback<CPTelriNexBean>) {
        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        // The match body goes out as JSON with a UTF-8 JSON content type. params carry only the
        // common parameters.
        val json = JsonUtils.toJson(body)
        val mediaType = y_2.b("application/json; charset=utf-8")
        val requestBody = d0_2.c(mediaType, json)

        subscriptions.b(
            api.matchCp(params, requestBody)
                .t(ResponseMapper())
                .i(SchedulerUtils.background())
                .E(b_2.c())
                .U(subscriber)
        )
    }
}
