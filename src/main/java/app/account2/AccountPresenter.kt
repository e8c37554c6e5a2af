/*
 * Sends two account requests, a password change and an SMS verification code, through a Retrofit
 * PhoneApi service. Each method serializes a bean to a JSON request body and sends it with params
 * from RequestParamsBuilder. The response is mapped with ResponseMapper, runs on the IO scheduler
 * and goes to the caller's ApiCallback. Every subscription is added to one CompositeDisposable, so
 * calling release() when the owner goes away cancels all pending requests at once.
 */
package app.account2

import account2.PhoneApi
import app.notice.filter.UserSession
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.account.ModifyPasswordBean
import cn.lannenia.peanut.bean.sms.SendSmsVerifyBean
import json.JsonUtils
import app.scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import okhttp3.MediaType
import okhttp3.RequestBody
import request.RequestParams.RequestParamsBuilder
import rx.ResponseMapper
import rx.SchedulerUtils
import callback.ApiCallback
import okhttp3.MediaType.Companion.toMediaType

open class AccountPresenter {
    /**
     * The container is built on first access through the lazy delegate, so calling release()
     * before any request just creates an empty one and clears it.
     */
    private val modelLazy = lazy { CompositeDisposable() }
    val model: CompositeDisposable by modelLazy
    /**
     * The service is created eagerly when the presenter is constructed, from NetworkManager's
     * default Retrofit instance.
     */
    val api: PhoneApi = NetworkManager.getInstance().defaultRetrofit.create(PhoneApi::class.java)

    fun release() {
        // clear() disposes the tracked subscriptions but keeps the container usable, so requests
        // made after release() are still tracked.
        model.clear()
    }

    fun modifyPassword(password: String, ticket: String, subscriber: ApiCallback<Any?>) {
        // The phone number is read from UserSession at call time rather than passed in, and is
        // sent with the new password and the ticket.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaType(),
            JsonUtils.objToJsonString(ModifyPasswordBean(password, UserSession.getPhone(), ticket)))
        // Unlike sendSmsCode, this chain also applies observeOn(AndroidSchedulers.getMainThread()) before subscribing.
        model.add(api.updatePassword(RequestParamsBuilder().build(MainApplication.getAppContext()), body)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.getIoScheduler())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(scene: String, phone: String, subscriber: ApiCallback<Any?>) {
        val body = RequestBody.create("application/json; charset=utf-8".toMediaType(),
            JsonUtils.objToJsonString(SendSmsVerifyBean(scene, phone)))
        model.add(api.sendSms(RequestParamsBuilder().build(MainApplication.getAppContext()), body)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.getIoScheduler())
            .subscribeWith(subscriber))
    }
}
