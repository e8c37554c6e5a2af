/*
 * Issues the wish requests for the current voice room through WishApi. Each method builds query
 * parameters and, for submissions, serializes a JSON body. It then maps the response through
 * ResponseMapper, runs the call on the io scheduler and delivers the result to the ApiCallback on
 * the main thread. Every subscription goes into one CompositeDisposable, so dispose cancels all
 * pending calls together.
 */
package app.wish

import app.wish.api.WishApi
import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.FuzzyBodyBean
import cn.lannenia.peanut.bean.NewWishListBean
import cn.lannenia.peanut.bean.ReplaceWishGiftBody
import cn.lannenia.peanut.bean.SofaBodyBean
import cn.lannenia.peanut.bean.WishTaskBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import json.JsonUtils
import network.config.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AndroidSchedulers

class WishRepository {

    /**
     * Created once per repository from the shared default Retrofit instance.
     */
    private val api: WishApi =
        NetworkManager.getInstance().defaultRetrofit.create(WishApi::class.java)

    private val disposables = CompositeDisposable()

    /**
     * Sends the live record id and room id as query fields and delivers the resulting task list.
     */
    fun loadWishTasks(subscriber: ApiCallback<ArrayList<WishTaskBean>>) {
        // Room ids are read from CurrentVoiceRoomManager when the call is made, not when the repository
        // is created.
        val requestParams = RequestParams.Builder()
            .add("live_record_id", CurrentVoiceRoomManager.getInstance().liveRecordId)
            .add("voice_room_id", CurrentVoiceRoomManager.getInstance().lantaRenId)
            .build(MainApplication.getInstance())
        // subscribeWith returns the callback itself, which is the Disposable tracked below.
        val disposable = api.fetchTasks(requestParams)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.ioScheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber)
        // Tracking the subscription lets dispose cancel the request so the callback receives no
        // later result.
        disposables.add(disposable)
    }

    fun submitSofa(sofaBodyBean: SofaBodyBean, subscriber: ApiCallback<String>) {
        // Adds no request-specific query fields, because all submission data travels in the JSON
        // body.
        val requestParams = RequestParams.Builder()
            .build(MainApplication.getInstance())
        val jsonBody = JsonUtils.toJson(sofaBodyBean)
        // Declares the body as UTF-8 JSON text.
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = RequestBody.create(mediaType, jsonBody)
        val disposable = api.submitSofa(requestParams, requestBody)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.ioScheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber)
        disposables.add(disposable)
    }

    fun fetchNewWish(wishUid: Long, subscriber: ApiCallback<NewWishListBean>) {
        // The given wishUid is sent as the target_uid query field.
        val requestParams = RequestParams.Builder()
            .add("target_uid", wishUid)
            .build(MainApplication.getInstance())
        val disposable = api.fetchOverview(requestParams)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.ioScheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber)
        disposables.add(disposable)
    }

    /**
     * Follows the same JSON body and threading steps as submitSofa, here with a FuzzyBodyBean.
     */
    fun submitFuzzyWish(fuzzyBodyBean: FuzzyBodyBean, subscriber: ApiCallback<String>) {
        val requestParams = RequestParams.Builder()
            .build(MainApplication.getInstance())
        val jsonBody = JsonUtils.toJson(fuzzyBodyBean)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = RequestBody.create(mediaType, jsonBody)
        val disposable = api.submitFuzzy(requestParams, requestBody)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.ioScheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber)
        disposables.add(disposable)
    }

    /**
     * Repeats the same steps, serializing a ReplaceWishGiftBody for submitReplace.
     */
    fun replaceWishGift(replaceWishGiftBody: ReplaceWishGiftBody, subscriber: ApiCallback<String>) {
        val requestParams = RequestParams.Builder()
            .build(MainApplication.getInstance())
        val jsonBody = JsonUtils.toJson(replaceWishGiftBody)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = RequestBody.create(mediaType, jsonBody)
        val disposable = api.submitReplace(requestParams, requestBody)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.ioScheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber)
        disposables.add(disposable)
    }

    /**
     * Calls clear rather than dispose on the container, so pending requests are cancelled but the
     * repository can still start and track new calls afterward.
     */
    fun dispose() {
        disposables.clear()
    }
}
