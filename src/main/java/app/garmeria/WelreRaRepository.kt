/*
 * Sends bottle-related network requests through BottleApi and hands each result to a
 * caller-supplied ApiCallback. Every method builds common request parameters with the application
 * context, runs the call on the io scheduler, maps the response with ResponseMapper, delivers it
 * on the main thread, and adds the subscription to one shared CompositeDisposable. Calling cancel
 * disposes that container, which drops every pending request at once.
 */
package app.garmeria

import json.JsonUtils
import app.bottle.BottleApi
import app.scheduler.AndroidSchedulers
import callback.ApiCallback
import rx.ResponseMapper
import rx.SchedulerUtils
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.IssueWelreRaBody
import cn.lannenia.peanut.bean.snote.WelreRaResponseBean
import io.reactivex.disposables.CompositeDisposable as RequestManager
import request.RequestParams
import network.config.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

class WelreRaRepository {
    private val api: BottleApi = NetworkManager.getInstance().buildClient().create(BottleApi::class.java)
    /**
     * Created on first use; once cancel has disposed it, RxJava disposes anything added later
     * straight away, so no new request from this repository runs after cancel.
     */
    private val scope = lazy { RequestManager() }

    fun cancel() {
        this.getScope().dispose()
    }

    fun getScope(): RequestManager {
        return this.scope.value
    }

    fun loadBottleNotes(type: Int, bottleId: Long, subscriber: ApiCallback<Any?>) {
        val builder = RequestParams.RequestParamsBuilder().put("type", type)
        // bottle_id is sent only when type is 0; for example type 1 sends just type, whatever
        // bottleId holds.
        if (type == 0) {
            builder.put("bottle_id", bottleId)
        }
        val params = builder.build(MainApplication.getInstance())
        this.getScope().add(this.api.reportBottle(params).map(ResponseMapper<Any?>()).subscribeOn(SchedulerUtils.io()).observeOn(AndroidSchedulers.getMainThread()).subscribeWith<ApiCallback<Any?>>(subscriber))
    }

    fun loadNotes(subscriber: ApiCallback<WelreRaResponseBean?>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        this.getScope().add(this.api.fishBottle(params).map(ResponseMapper<WelreRaResponseBean>()).subscribeOn(SchedulerUtils.io()).observeOn(AndroidSchedulers.getMainThread()).subscribeWith<ApiCallback<WelreRaResponseBean?>>(subscriber))
    }

    fun editNote(id: Long, issueWelreRaBody: IssueWelreRaBody, subscriber: ApiCallback<Any?>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val body = JsonUtils.toJson(issueWelreRaBody)
        // The body is serialized to JSON with JsonUtils and sent as UTF-8 JSON, while the common
        // parameters travel separately.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaType(), body)
        // The id goes to replyBottle as its own argument alongside the parameters and the body.
        this.getScope().add(this.api.replyBottle(id, params, requestBody).map(ResponseMapper<Any?>()).subscribeOn(SchedulerUtils.io()).observeOn(AndroidSchedulers.getMainThread()).subscribeWith<ApiCallback<Any?>>(subscriber))
    }

    fun publishNote(issueWelreRaBody: IssueWelreRaBody, subscriber: ApiCallback<Any?>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val body = JsonUtils.toJson(issueWelreRaBody)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaType(), body)
        this.getScope().add(this.api.publishBottle(params, requestBody).map(ResponseMapper<Any?>()).subscribeOn(SchedulerUtils.io()).observeOn(AndroidSchedulers.getMainThread()).subscribeWith<ApiCallback<Any?>>(subscriber))
    }
}
