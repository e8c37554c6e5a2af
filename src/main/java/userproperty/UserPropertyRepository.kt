package userproperty

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.UserPropertySafeBody
import json.JsonUtils
import app.scheduler.b_2
import l00.a_2
import network.config.NetworkManager
import observer.ApiCallback
import request.RequestParams
import transformer.ResponseMapper
import transformer.SchedulerUtils
import app.usersetting.api.UserSettingApi
import y20.d0_2
import y20.y_2

class UserPropertyRepository {

    private val disposablesLazy = lazy { a_2() }
    private val service: UserSettingApi = NetworkManager.getInstance()
        .defaultRetrofit
        .b(UserSettingApi::class.java)

    /**
     * Created on first use, so a repository that never sends a request has no container until
     * dispose() touches it.
     */
    private val disposables: a_2 by disposablesLazy

    fun dispose() {
        disposables.d()
    }

    /**
     * The body is serialized from userPropertySafeBody with JsonUtils, and the callback receives
     * an untyped Any result.
     */
    fun updateUserProperty(userPropertySafeBody: UserPropertySafeBody, subscriber: ApiCallback<Any>) {
        val queryMap = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val jsonBody = d0_2.a.c(
            y_2.g.b("application/json; charset=utf-8"),
            JsonUtils.toJson(userPropertySafeBody)
        )
        disposables.b(
            service.updateSafeSetting(queryMap, jsonBody)
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .E(b_2.c())
                .U(subscriber)
        )
    }

}
