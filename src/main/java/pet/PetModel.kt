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
import app.scheduler.b_2
import l00.a_2
import network.config.NetworkManager
import params.RequestParams
import pet.api.PetApi
import rxhelper.ResponseMapper
import rxhelper.SchedulerUtils
import y20.d0_2
import y20.y_2

/**
 * Pet requests. Each request is handed to subscriptions.b, and release() calls d() on that holder,
 * so one release() call covers every request started here.
 */
class PetModel {

    @JvmField
    val subscriptions: a_2 = a_2()
    @JvmField
    val api: PetApi = NetworkManager.getInstance().buildClient().b(PetApi::class.java)

    fun release() {
        this.subscriptions.d()
    }

    fun fetchMyPets(subscriber: ApiCallback<MyPetManageBean>) {
        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        // Every request in this class uses the same chain order: ResponseMapper, then
        // SchedulerUtils.background(), then b_2.c(), then the subscriber. New calls should keep
        // this order.
        subscriptions.b(
            api.fetchPetHome(params)
                .t(ResponseMapper())
                .i(SchedulerUtils.background())
                .E(b_2.c())
                .U(subscriber)
        )
    }

    fun fetchPetChangeInfo(subscriber: ApiCallback<PetChangeInfoBean>) {
        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        subscriptions.b(
            api.fetchPetChangeInfo(params)
                .t(ResponseMapper())
                .i(SchedulerUtils.background())
                .E(b_2.c())
                .U(subscriber)
        )
    }

    /**
     * uid is sent under the key "target_uid". The other fetches in this class send only the common
     * parameters.
     */
    fun fetchPet(uid: Long, subscriber: ApiCallback<PetBean>) {

        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().put("target_uid", uid)
                .build(MainApplication.getInstance())

        subscriptions.b(
            api.fetchPetData(params)
                .t(ResponseMapper())
                .i(SchedulerUtils.background())
                .E(b_2.c())
                .U(subscriber)
        )
    }

    /**
     * The rename, hide and change calls share one shape. The body is serialized with JsonUtils and
     * sent with a UTF-8 JSON content type, and the reply is typed Any, so subscribers get no typed
     * payload.
     */
    fun editPetName(editPetNameBody: EditPetNameBody, subscriber: ApiCallback<Any>) {

        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        val json = JsonUtils.toJson(editPetNameBody)
        val mediaType = y_2.b("application/json; charset=utf-8")
        val requestBody = d0_2.c(mediaType, json)

        subscriptions.b(
            api.updatePetName(params, requestBody)
                .t(ResponseMapper())
                .i(SchedulerUtils.background())
                .E(b_2.c())
                .U(subscriber)
        )
    }

    /**
     * Same JSON body shape as editPetName, with only the common parameters.
     */
    fun hidePet(petHideBody: PetHideBody, subscriber: ApiCallback<Any>) {

        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        val json = JsonUtils.toJson(petHideBody)
        val mediaType = y_2.b("application/json; charset=utf-8")
        val requestBody = d0_2.c(mediaType, json)

        subscriptions.b(
            api.hidePet(params, requestBody)
                .t(ResponseMapper())
                .i(SchedulerUtils.background())
                .E(b_2.c())
                .U(subscriber)
        )
    }

    /**
     * Same JSON body shape as editPetName, with only the common parameters.
     */
    fun changePet(petChangeBody: PetChangeBody, subscriber: ApiCallback<Any>) {

        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())

        val json = JsonUtils.toJson(petChangeBody)
        val mediaType = y_2.b("application/json; charset=utf-8")
        val requestBody = d0_2.c(mediaType, json)

        subscriptions.b(
            api.changePet(params, requestBody)
                .t(ResponseMapper())
                .i(SchedulerUtils.background())
                .E(b_2.c())
                .U(subscriber)
        )
    }
}
