/*
 * Wraps the disco endpoints of DiscoApi for callers that pass an ApiCallback. Each method builds
 * the common request parameters from the application instance and, where the endpoint takes a
 * body, serializes an object to JSON. It then runs the same chain every time: the api call,
 * ResponseMapper, SchedulerUtils.applySchedulers, then subscribeWith the callback. Every resulting
 * subscription goes into one CompositeDisposable, so one dispose call cancels all requests this
 * instance has in flight.
 */
package lantaren.disco

import app.disco.DiscoApi
import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BgMusicStatus
import cn.lannenia.peanut.bean.DiscoProgramListBean
import cn.lannenia.peanut.bean.OperateDiscoInfoBean
import cn.lannenia.peanut.bean.VoiceRoomDiscoBody
import cn.lannenia.peanut.bean.VoiceRoomDiscoInfoBean
import cn.lannenia.peanut.bean.VoiceRoomDiscoInteractionBody
import cn.lannenia.peanut.bean.VoiceRoomInteractionInfoBean
import json.JsonUtils
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class DiscoRepository {
    /**
     * Shared by every request method; holds each subscription until dispose clears it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Built once per repository from NetworkManager's client and reused by every call.
     */
    private val apiService: DiscoApi =
        NetworkManager.getInstance().buildClient().create(DiscoApi::class.java)

    /**
     * clear disposes every tracked subscription but leaves the container open, so this repository
     * can still start new requests afterwards.
     */
    fun dispose() = disposables.clear()

    /**
     * Sends only the common parameters, with no extra keys, to fetchSudLoginTask.
     */
    fun getDiscoInfo(subscriber: ApiCallback<VoiceRoomDiscoInfoBean>) {
        val params = RequestParams.Builder()
            .build(MainApplication.getInstance())
        disposables.add(
            apiService.fetchSudLoginTask(params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Adds both record ids to the common parameters under live_record_id and discos_record_id.
     */
    fun getInteractionInfo(liveRecordId:Long,discosRecordId:Long, subscriber: ApiCallback<VoiceRoomInteractionInfoBean>) {
        var params = RequestParams.Builder()
            .put("live_record_id", liveRecordId)
            .put("discos_record_id", discosRecordId)
            .build(MainApplication.getInstance())
        disposables.add(
            apiService.fetchDiscoRoomEffect(params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }
    /**
     * Same two keys as getInteractionInfo, sent to fetchDiscoProgramTask.
     */
    fun getDiscoPrograms(liveRecordId:Long,discosRecordId:Long, subscriber: ApiCallback<DiscoProgramListBean>) {
        var params = RequestParams.Builder()
            .put("live_record_id", liveRecordId)
            .put("discos_record_id", discosRecordId)
            .build(MainApplication.getInstance())
        disposables.add(
            apiService.fetchDiscoProgramTask(params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Posts the serialized body to closeDisco, with the common parameters passed as a separate
     * map; the callback is typed Any? because no result shape is read here.
     */
    fun submitDiscoBody(
        mLantaRenDiscoBody: VoiceRoomDiscoBody,
        subscriber: ApiCallback<Any?>
    ) {
        var params: Map<String, Any?> = RequestParams.Builder()
            .build(MainApplication.getInstance())
        val body: String = JsonUtils.objToJsonString(mLantaRenDiscoBody)
        val mediaType: MediaType = "application/json; charset=utf-8".toMediaType()
        // The JSON string is sent as the raw request body, tagged as UTF-8 JSON, rather than as
        // form fields.
        val requestBody: RequestBody = RequestBody.create(mediaType, body)
        disposables.add(
            apiService.closeDisco(params, requestBody)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Same body type and steps as submitDiscoBody, but posted to openDisco.
     */
    fun updateDiscoBody(
        mLantaRenDiscoBody: VoiceRoomDiscoBody,
        subscriber: ApiCallback<Any?>
    ) {
        var params: Map<String, Any?> = RequestParams.Builder()
            .build(MainApplication.getInstance())
        val body: String = JsonUtils.objToJsonString(mLantaRenDiscoBody)
        val mediaType: MediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody: RequestBody = RequestBody.create(mediaType, body)
        disposables.add(
            apiService.openDisco(params, requestBody)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Serializes the interaction body the same way and posts it to operateDiscoTask; of the JSON
     * methods, only this one types its result, as a nullable OperateDiscoInfoBean.
     */
    fun operateDisco(
        mLantaRenDiscoInteractionBody: VoiceRoomDiscoInteractionBody,
        subscriber: ApiCallback<OperateDiscoInfoBean?>
    ) {
        var params: Map<String, Any?> = RequestParams.Builder()
            .build(MainApplication.getInstance())
        val body: String = JsonUtils.objToJsonString(mLantaRenDiscoInteractionBody)
        val mediaType: MediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody: RequestBody = RequestBody.create(mediaType, body)
        disposables.add(
            apiService.operateDiscoTask(params, requestBody)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }
    /**
     * Posts the background music status as JSON to discoMusicControlTask; building the media type
     * before the body string does not change the request.
     */
    fun updateBgMusic(
        req: BgMusicStatus,
        subscriber: ApiCallback<Any?>
    ) {
        val params: Map<String, Any?> = RequestParams.Builder().build(MainApplication.getInstance())
        val mediaType: MediaType = "application/json; charset=utf-8".toMediaType()
        val body: String = JsonUtils.objToJsonString(req)
        val requestBody: RequestBody = RequestBody.create(mediaType, body)
        disposables.add(
            apiService.discoMusicControlTask(params, requestBody)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }


}
