package app.account2

import account2.PhoneApi
import app.notice.filter.UserSession
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.account.ModifyPasswordBean
import cn.lannenia.peanut.bean.sms.SendSmsVerifyBean
import json.JsonUtils
import app.scheduler.b_2
import l00.a_2
import network.config.NetworkManager
import okhttp3.MediaType
import okhttp3.RequestBody
import request.RequestParams.RequestParamsBuilder
import rx.ResponseMapper
import rx.SchedulerUtils
import subscriber.ApiCallback

open class AccountPresenter {
    private val modelLazy = lazy { a_2() }
    /**
     * Created lazily on first access, so calling release() before any request still creates the
     * model just to call d().
     */
    val model: a_2 by modelLazy
    val api: PhoneApi = NetworkManager.getInstance().defaultRetrofit.create(PhoneApi::class.java)

    fun release() {
        model.d()
    }

    fun modifyPassword(password: String, ticket: String, subscriber: ApiCallback<Any?>) {
        // The phone number is read from UserSession at call time rather than passed in, and it
        // goes into the JSON body.
        val body = RequestBody.create(MediaType.b("application/json; charset=utf-8"),
            JsonUtils.objToJsonString(ModifyPasswordBean(password, UserSession.getPhone(), ticket)))
        // Unlike sendSmsCode, this chain also applies E(b_2.c()) before subscribing.
        model.b(api.updatePassword(RequestParamsBuilder().build(MainApplication.getAppContext()), body)
            .t(ResponseMapper())
            .i(SchedulerUtils.getIoScheduler())
            .E(b_2.c())
            .U(subscriber))
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(scene: String, phone: String, subscriber: ApiCallback<Any?>) {
        val body = RequestBody.create(MediaType.b("application/json; charset=utf-8"),
            JsonUtils.objToJsonString(SendSmsVerifyBean(scene, phone)))
        model.b(api.sendSms(RequestParamsBuilder().build(MainApplication.getAppContext()), body)
            .t(ResponseMapper())
            .i(SchedulerUtils.getIoScheduler())
            .U(subscriber))
    }
}
