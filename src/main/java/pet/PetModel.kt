/*
 * Wraps the pet endpoints of PetApi. fetchMyPets, fetchPetChangeInfo and fetchPet pass only the
 * parameter map, and fetchPet adds target_uid to it. editPetName, hidePet and changePet also
 * serialize a body object to JSON. Every request builds its common parameters from RequestParams
 * with the application instance, and each subscriber stays in subscriptions until release() clears
 * them. Results reach each ApiCallback only through the subscriber that is passed in, and the
 * model stores no response data.
 */
package pet

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.EditPetNameBody
import cn.lannenia.peanut.bean.MyPetManageBean
import cn.lannenia.peanut.bean.PetBean
import cn.lannenia.peanut.bean.PetChangeBody
import cn.lannenia.peanut.bean.PetChangeInfoBean
import cn.lannenia.peanut.bean.PetHideBody
import json.JsonUtils
import app.scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import request.RequestParams
import pet.api.PetApi
import rx.ResponseMapper
import rx.SchedulerUtils
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class PetModel {

    /**
     * Holds the subscriber of every request, and release() disposes them all, so a caller that no
     * longer wants results should call it.
     */
    @JvmField
    val subscriptions: CompositeDisposable = CompositeDisposable()
    /**
     * Each PetModel instance creates its own PetApi proxy once, from the client that
     * NetworkManager builds.
     */
    @JvmField
    val api: PetApi = NetworkManager.getInstance().buildClient().create(PetApi::class.java)

    /**
     * clear() is used rather than dispose(), so the container stays usable and requests made after
     * release() are still tracked.
     */
    fun release() {
        this.subscriptions.clear()
    }

    fun fetchMyPets(subscriber: ApiCallback<MyPetManageBean>) {
        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        // Every request in this class uses the same chain order: ResponseMapper, then
        // SchedulerUtils.background(), then AndroidSchedulers.getMainThread(), then the subscriber. New calls should keep
        // this order.
        subscriptions.add(
            api.fetchPetHome(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.background())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    fun fetchPetChangeInfo(subscriber: ApiCallback<PetChangeInfoBean>) {
        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        subscriptions.add(
            api.fetchPetChangeInfo(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.background())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    fun fetchPet(uid: Long, subscriber: ApiCallback<PetBean>) {

        // uid goes into the parameter map under the key target_uid, next to the common parameters.
        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().put("target_uid", uid)
                .build(MainApplication.getInstance())

        subscriptions.add(
            api.fetchPetData(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.background())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    fun editPetName(editPetNameBody: EditPetNameBody, subscriber: ApiCallback<Any>) {

        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        // Serializes the whole body object with JsonUtils, and the same three steps repeat in
        // hidePet and changePet.
        val json = JsonUtils.toJson(editPetNameBody)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        // OkHttp encodes json with the UTF-8 charset taken from the media type before it is sent.
        val requestBody = RequestBody.create(mediaType, json)

        // The subscriber receives the mapped result typed as Any, so callers of the three
        // body-sending methods get no typed payload.
        subscriptions.add(
            api.updatePetName(params, requestBody)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.background())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Follows the same shape as editPetName: the common params plus a JSON body from PetHideBody,
     * sent through api.hidePet.
     */
    fun hidePet(petHideBody: PetHideBody, subscriber: ApiCallback<Any>) {

        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        val json = JsonUtils.toJson(petHideBody)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = RequestBody.create(mediaType, json)

        subscriptions.add(
            api.hidePet(params, requestBody)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.background())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Follows the same shape again, with PetChangeBody sent through api.changePet, and the
     * subscriber is added last so that release() can cancel it.
     */
    fun changePet(petChangeBody: PetChangeBody, subscriber: ApiCallback<Any>) {

        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        val json = JsonUtils.toJson(petChangeBody)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = RequestBody.create(mediaType, json)

        subscriptions.add(
            api.changePet(params, requestBody)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.background())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }
}
