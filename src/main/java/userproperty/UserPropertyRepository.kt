/*
 * Sends a UserPropertySafeBody, serialized to JSON, to updateSafeSetting and reports the mapped
 * result to an ApiCallback. The request joins a lazily created CompositeDisposable, so dispose()
 * cancels it while keeping the container reusable.
 */
package userproperty

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.UserPropertySafeBody
import json.JsonUtils
import app.scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import callback.ApiCallback
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import app.usersetting.api.UserSettingApi
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class UserPropertyRepository {

    /**
     * Created on first access through the delegate below, so a dispose before any request still
     * creates an empty container.
     */
    private val disposablesLazy = lazy { CompositeDisposable() }
    private val service: UserSettingApi = NetworkManager.getInstance()
        .defaultRetrofit
        .create(UserSettingApi::class.java)

    private val disposables: CompositeDisposable by disposablesLazy

    fun dispose() {
        disposables.clear()
    }

    fun updateUserProperty(userPropertySafeBody: UserPropertySafeBody, subscriber: ApiCallback<Any>) {
        val queryMap = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val jsonBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            JsonUtils.toJson(userPropertySafeBody)
        )
        disposables.add(
            service.updateSafeSetting(queryMap, jsonBody)
                .map(ResponseMapper())
                .compose(SchedulerUtils.applySchedulers())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

}
