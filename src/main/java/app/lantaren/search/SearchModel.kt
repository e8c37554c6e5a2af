/*
 * Network layer for the search screen. It builds request parameters, calls the Retrofit
 * SearchService and adds every subscription to one CompositeDisposable. Each chain maps the
 * response through ResponseMapper, subscribes on the io scheduler and delivers to the ApiCallback
 * passed in. Follow and unfollow also observe on the main thread; search has no observeOn step.
 * Calling dispose cancels every request still pending.
 */
package app.lantaren.search

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.RelationBean
import cn.lannenia.peanut.bean.VoiceRoomSearchResponse
import network.config.NetworkManager
import okhttp3.MediaType
import okhttp3.RequestBody
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import app.util.JsonBuilder
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaType

class SearchModel {
    /**
     * Api.
     */
    @JvmField
    val api: SearchService = NetworkManager.getInstance().defaultRetrofit.create(SearchService::class.java)

    /**
     * 请求订阅集合.
     */
    @JvmField
    val disposables = CompositeDisposable()

    /**
     * 清理请求订阅.
     */
    fun dispose() {
        // clear() cancels the current subscriptions but leaves the composite usable, so later
        // follow or search calls still work after this.
        disposables.clear()
    }

    /**
     * Follow 根据id关注用户.
     */
    fun follow(id: Long, subscriber: ApiCallback<RelationBean>) {
        // The target user goes in as the form parameter "target_uid"; the builder is given the
        // application instance.
        val params = RequestParams.Builder()
            .put("target_uid", id)
            .build(MainApplication.getInstance())

        // The subscriber returned by subscribeWith is kept in the composite, which lets dispose
        // cancel it before it completes.
        disposables.add(
            api.follow(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Unfollow 根据id取关用户.
     */
    fun unfollow(id: Long, subscriber: ApiCallback<RelationBean>) {
        val params = RequestParams.Builder()
            .put("target_uid", id)
            .build(MainApplication.getInstance())

        disposables.add(
            api.unfollow(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Search 根据关键词查询房间和用户.
     */
    fun search(content: String, subscriber: ApiCallback<VoiceRoomSearchResponse>) {
        // Here the common parameters carry no search field; the keyword travels only in the JSON
        // body built next.
        val params = RequestParams.Builder().build(MainApplication.getInstance())
        val json = JsonBuilder.create().put("content", content).getJson().toString()
        // The body is sent as UTF-8 JSON, for example {"content":"abc"} for the keyword abc.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaType(), json)

        // This chain has no observeOn, so the subscriber's callbacks are not moved to the main
        // thread by it.
        disposables.add(
            api.search(params, body)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .subscribeWith(subscriber)
        )
    }
}
