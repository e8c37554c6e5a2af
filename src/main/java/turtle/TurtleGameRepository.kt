/*
 * Wraps the TurtleGameApi calls for listing games page by page, creating a game and submitting
 * scores. Each call builds the common parameter map from the application, runs the request on
 * SchedulerUtils' scheduler, maps the response with ResponseMapper and delivers it to the
 * ApiCallback on the main thread. Every subscription is held in one CompositeDisposable, so
 * cancelRequests disposes all pending calls at once.
 */
package turtle

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.CreateTurtleGameBody
import cn.lannenia.peanut.bean.TurtleGameInfoBean
import cn.lannenia.peanut.bean.TurtleGameScoreBean
import cn.lannenia.peanut.bean.TurtleGameScoreBody
import cn.lannenia.peanut.bean.TurtleGamesBean
import json.JsonUtils
import network.config.NetworkManager
import rx.ResponseMapper
import rx.SchedulerUtils
import request.RequestParams
import app.galdazo.TurtleGameApi
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AndroidSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaType

class TurtleGameRepository {
    private val client: CompositeDisposable = CompositeDisposable()
    private val api: TurtleGameApi =
        NetworkManager.getInstance().buildClient().create(TurtleGameApi::class.java)

    fun cancelRequests() {
        client.clear()
    }

    fun fetchGameList(
        page: Int,
        degree: Int,
        classification: Int,
        attribute: Int,
        subscriber: ApiCallback<TurtleGamesBean>
    ) {
        // The filters are sent as plain parameters, and size is always sent as 10 alongside the
        // requested page.
        val params = RequestParams.RequestParamsBuilder()
            .put("attribute", attribute)
            .put("classification", classification)
            .put("degree", degree)
            .put("page", page)
            .put("size", 10)
            .build(MainApplication.getInstance())
        client.add(
            api.loadGames(params)
                .map(ResponseMapper<TurtleGamesBean>())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    fun createGame(mCreateGaldaZoBody: CreateTurtleGameBody, subscriber: ApiCallback<TurtleGameInfoBean>) {
        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        // Create and score calls send their body as UTF-8 JSON, while the parameter map carries
        // only the builder's common fields.
        val json = JsonUtils.toJson(mCreateGaldaZoBody)
        val JSON = "application/json; charset=utf-8".toMediaType()
        val mRequestBody = RequestBody.create(JSON, json)
        client.add(api.createGame(params, mRequestBody)
            .map(ResponseMapper<TurtleGameInfoBean>())
            .subscribeOn(SchedulerUtils.scheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }

    fun submitScore(mGaldaZoScoreBody: TurtleGameScoreBody, subscriber: ApiCallback<TurtleGameScoreBean>) {
        val params: Map<String, Any> = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val json = JsonUtils.toJson(mGaldaZoScoreBody)
        val JSON = "application/json; charset=utf-8".toMediaType()
        val mRequestBody = RequestBody.create(JSON, json)
        // A body with no host_score but with an mvp_uid goes to markHostScore. Every other
        // combination goes to markPlayerScore, for example host_score 5 with any mvp_uid, or both
        // fields null.
        val apiObservable = if (mGaldaZoScoreBody.host_score == null && mGaldaZoScoreBody.mvp_uid != null) {
            api.markHostScore(params, mRequestBody)
        } else {
            api.markPlayerScore(params, mRequestBody)
        }
        client.add(apiObservable
            .map(ResponseMapper<TurtleGameScoreBean>())
            .subscribeOn(SchedulerUtils.scheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }
}
