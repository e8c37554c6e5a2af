/*
 * Sends face verification requests: submitFaceVerify posts a UserVerifyInfoBody as a JSON body
 * through fetchFaceVerifyInfo, and queryOrder passes an order number in the parameter map through
 * submitFaceCallback. Both start from the common parameters built by RequestParams and map the
 * response with ResponseMapper. Both then switch schedulers and add the subscriber to a shared
 * CompositeDisposable that release() clears.
 */
package faceverify

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import cn.lannenia.peanut.bean.UserVerifyInfoBody
import face.verify.FaceVerifyApi
import json.JsonUtils
import app.scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class FaceVerifyModel {
    @JvmField
    val subscriptions: CompositeDisposable = CompositeDisposable()
    @JvmField
    val api: FaceVerifyApi =
        NetworkManager.getInstance().buildClient().create(FaceVerifyApi::class.java)

    /**
     * Disposes every pending request, and clear() keeps the container usable for later calls.
     */
    fun release() {
        this.subscriptions.clear()
    }

    fun submitFaceVerify(infoBody: UserVerifyInfoBody, subscriber: ApiCallback<FaceVerifyInfoBean>) {
        val map: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val json: String = JsonUtils.toJson(infoBody)
        val parse: MediaType = "application/json; charset=utf-8".toMediaType()
        // OkHttp encodes the JSON text with the UTF-8 charset named in the media type.
        val body: RequestBody = RequestBody.create(parse, json)
        val manager: CompositeDisposable = subscriptions
        val faceApi: FaceVerifyApi = api

        manager.add(faceApi.fetchFaceVerifyInfo(map, body)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.background())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }

    fun queryOrder(orderNo: String, subscriber: ApiCallback<Any>) {
        val map: Map<String, Any> = RequestParams.RequestParamsBuilder()
            .put("orderNo", orderNo)
            .build(MainApplication.getInstance())

        // subscribeWith returns the subscriber itself, which is tracked so that release() can
        // cancel a call that is still in flight.
        subscriptions.add(api.submitFaceCallback(map)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.background())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }
}
