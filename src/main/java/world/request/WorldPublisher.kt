package world.request

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.world.PublishWorldHeadLinesBean
import cn.lannenia.peanut.bean.world.PublishWorldMessageBean
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean

import app.json.JsonUtils
import app.network.ResponseMapper
import app.network.SchedulerUtils
import app.request.RequestCallback2
import app.request.RequestParams
import network.config.NetworkManager
import world.api.WorldApi

class WorldPublisher {

    /**
     * Every request below is passed to this one holder, which dispose() acts on.
     */
    private val disposables = l00.a_2()
    private val api = NetworkManager.getInstance().buildClient().create(WorldApi::class.java)

    fun dispose() {
        disposables.d()
    }

    /**
     * The subscriber receives the count after ResponseMapper has processed the response.
     */
    fun fetchWorldCount(subscriber: RequestCallback2<Int>) {
        // Request params are built from the application context, so no Activity needs to be
        // supplied.
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        disposables.b(api.getWorldCount(params)
            .t(ResponseMapper())
            .i(SchedulerUtils.defaultScheduler())
            .E(k00.b_2.c())
            .U(subscriber)
        )
    }

    fun publishHeadLines(publishWorldHeadLinesBean: PublishWorldHeadLinesBean, subscriber: RequestCallback2<WorldHeadLinesVoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        // Each publish call serializes its bean to JSON and pairs it with a UTF-8 JSON media type
        // for the request body.
        val json = y20.y_2.g.b("application/json; charset=utf-8")
        val requestBody = y20.d0_2.a.c(json, JsonUtils.objToJsonString(publishWorldHeadLinesBean))
        disposables.b(api.postHeadLines(params, requestBody)
            .t(ResponseMapper())
            .i(SchedulerUtils.defaultScheduler())
            .E(k00.b_2.c())
            .U(subscriber)
        )
    }

    fun publishMessage(publishWorldMessageBean: PublishWorldMessageBean, subscriber: RequestCallback2<String>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val json = y20.y_2.g.b("application/json; charset=utf-8")
        val requestBody = y20.d0_2.a.c(json, JsonUtils.objToJsonString(publishWorldMessageBean))
        disposables.b(api.postMessage(params, requestBody)
            .t(ResponseMapper())
            .i(SchedulerUtils.defaultScheduler())
            .E(k00.b_2.c())
            .U(subscriber)
        )
    }
}
