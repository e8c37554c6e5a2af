/*
 * Sends world-feature requests: fetching a count, and posting headlines or messages as JSON. Every
 * call builds request params from the application context and maps the response with
 * ResponseMapper. The request runs on the default scheduler and the result reaches the caller's
 * subscriber on the main thread. Each subscription is kept in one CompositeDisposable so that
 * dispose can cancel whatever is still pending.
 */
package world.request

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.world.PublishWorldHeadLinesBean
import cn.lannenia.peanut.bean.world.PublishWorldMessageBean
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean

import json.JsonUtils
import rx.ResponseMapper
import rx.SchedulerUtils
import request.RequestCallback2
import request.RequestParams
import network.config.NetworkManager
import world.api.WorldApi
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AndroidSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaType

class WorldPublisher {

    private val disposables = CompositeDisposable()
    /**
     * Created once per instance, so every call shares the same API client.
     */
    private val api = NetworkManager.getInstance().buildClient().create(WorldApi::class.java)

    /**
     * clear() disposes every pending request but, unlike dispose(), leaves the composite usable,
     * so this publisher can still send requests afterwards.
     */
    fun dispose() {
        disposables.clear()
    }

    fun fetchWorldCount(subscriber: RequestCallback2<Int>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        disposables.add(api.getWorldCount(params)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.defaultScheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber)
        )
    }

    fun publishHeadLines(publishWorldHeadLinesBean: PublishWorldHeadLinesBean, subscriber: RequestCallback2<WorldHeadLinesVoBean>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val json = "application/json; charset=utf-8".toMediaType()
        // The bean is serialized to JSON and sent as a UTF-8 application/json body.
        val requestBody = RequestBody.create(json, JsonUtils.objToJsonString(publishWorldHeadLinesBean))
        disposables.add(api.postHeadLines(params, requestBody)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.defaultScheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber)
        )
    }

    fun publishMessage(publishWorldMessageBean: PublishWorldMessageBean, subscriber: RequestCallback2<String>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        val json = "application/json; charset=utf-8".toMediaType()
        // Builds the body the same way as publishHeadLines, this time from the message bean.
        val requestBody = RequestBody.create(json, JsonUtils.objToJsonString(publishWorldMessageBean))
        disposables.add(api.postMessage(params, requestBody)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.defaultScheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber)
        )
    }
}
