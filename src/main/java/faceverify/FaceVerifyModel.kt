package faceverify

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import cn.lannenia.peanut.bean.UserVerifyInfoBody
import face.verify.FaceVerifyApi
import json.JsonUtils
import app.scheduler.b_2
import l00.a_2
import network.config.NetworkManager
import params.RequestParams
import rxhelper.ResponseMapper
import rxhelper.SchedulerUtils
import y20.d0_2
import y20.y_2

/**
 * Face verification requests. Both calls are handed to subscriptions.b, and release() calls d() on
 * that holder.
 */
class FaceVerifyModel {
    @JvmField
    val subscriptions: a_2 = a_2()
    @JvmField
    val api: FaceVerifyApi =
        NetworkManager.getInstance().buildClient().b(FaceVerifyApi::class.java)

    fun release() {
        this.subscriptions.d()
    }

    /**
     * infoBody is serialized to JSON and sent with a UTF-8 JSON content type. map carries only the
     * common parameters.
     */
    fun submitFaceVerify(infoBody: UserVerifyInfoBody, subscriber: ApiCallback<FaceVerifyInfoBean>) {
        val map: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val json: String = JsonUtils.toJson(infoBody)
        val parse: y_2 = y_2.b("application/json; charset=utf-8")
        val body: d0_2 = d0_2.c(parse, json)
        // These locals point to the same objects as the subscriptions and api fields.
        val manager: a_2 = subscriptions
        val faceApi: FaceVerifyApi = api

        manager.b(faceApi.fetchFaceVerifyInfo(map, body)
            .t(ResponseMapper())
            .i(SchedulerUtils.background())
            .E(b_2.c())
            .U(subscriber))
    }

    /**
     * orderNo is sent under the key "orderNo" to submitFaceCallback. The reply is typed Any.
     */
    fun queryOrder(orderNo: String, subscriber: ApiCallback<Any>) {
        val map: Map<String, Any> = RequestParams.RequestParamsBuilder()
            .put("orderNo", orderNo)
            .build(MainApplication.getInstance())

        subscriptions.b(api.submitFaceCallback(map)
            .t(ResponseMapper())
            .i(SchedulerUtils.background())
            .E(b_2.c())
            .U(subscriber))
    }
}
