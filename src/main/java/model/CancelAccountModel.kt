/*
 * Sends SMS verification codes and the two phone rebinding steps through PhoneApi. Each request
 * carries common parameters from RequestParams in the query and a JSON body made by JsonUtils. The
 * HttpResponse is mapped by ResponseMapper and given schedulers by SchedulerUtils.applySchedulers,
 * and the caller's ApiCallback receives the answer. Every subscription is kept in one
 * CompositeDisposable, which clear empties.
 */
package model

import account2.PhoneApi
import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.sms.ReplacePhoneBean
import cn.lannenia.peanut.bean.sms.SendSmsVerifyBean
import io.reactivex.disposables.CompositeDisposable
import json.JsonUtils
import network.config.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils

/**
 * 短信验证码与换绑手机号的请求。换绑分两步，都走 api/auth/replace/phone：
 * 先用旧手机号的验证码换回 receipt，再带上 receipt 用新手机号的验证码完成换绑。
 */
class CancelAccountModel {
    /**
     * The proxy comes from the default Retrofit instance and is built once per model.
     */
    private val api: PhoneApi = NetworkManager.getInstance().defaultRetrofit.create(PhoneApi::class.java)
    private val disposables = CompositeDisposable()

    /**
     * Disposes pending requests so their callbacks no longer run; the model can still send new
     * requests afterwards.
     */
    fun clear() {
        disposables.clear()
    }

    /**
     * The scene string is passed through as given and serialized with the phone inside
     * SendSmsVerifyBean.
     */
    fun sendSMSVerifyCode(scene: String, phone: String, subscriber: ApiCallback<Any>) {
        disposables.add(
            api.sendSms(params(), jsonBody(SendSmsVerifyBean(scene, phone)))
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 第一步：校验旧手机号的验证码，成功时返回 receipt
     */
    fun replacePhoneVerifyCode(code: String, phone: String, subscriber: ApiCallback<ReplacePhoneBean>) {
        // The body holds only code and phone, e.g. {"code":"1234","phone":"..."}.
        disposables.add(
            api.replacePhone(params(), jsonBody(mapOf("code" to code, "phone" to phone)))
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 第二步：新手机号 + 验证码 + 第一步的 receipt
     */
    fun replacePhone(code: String, phone: String, receipt: String, subscriber: ApiCallback<ReplacePhoneBean>) {
        // Differs from the first step only by the extra receipt key in the body.
        disposables.add(
            api.replacePhone(params(), jsonBody(mapOf("code" to code, "phone" to phone, "receipt" to receipt)))
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * A fresh parameter map is built for each request.
     */
    private fun params(): Map<String, Any> =
        RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())

    /**
     * Serializes any object or map with JsonUtils and labels the body as UTF-8 JSON.
     */
    private fun jsonBody(content: Any): RequestBody =
        RequestBody.create("application/json; charset=utf-8".toMediaType(), JsonUtils.objToJsonString(content))
}
