/*
 * Wraps the sub-account endpoints of SubAccountApi as one-shot Rx requests whose results go to an
 * ApiCallback. Each public method builds the common query parameters from the application instance
 * and may add one field. It then calls one service method, maps the raw response through
 * ResponseMapper, applies the shared scheduler transformer and subscribes the callback. Every
 * subscription lands in one CompositeDisposable, so release() cancels all requests still running.
 */
package account

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.account.AccountsBean
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import callback.ApiCallback
import request.RequestParams
import rx.ResponseMapper as RequestResultMapper
import app.subaccount.api.SubAccountApi
import rx.SchedulerUtils
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class AccountRepository {

    private val service: SubAccountApi =
        NetworkManager.getInstance().defaultRetrofit.create(SubAccountApi::class.java)

    /**
     * Holds every in-flight subscription so that release can cancel them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun release() {
        // clear disposes the held subscriptions but, unlike dispose, leaves the container open, so
        // the repository can still issue requests after release.
        disposables.clear()
    }

    /**
     * jsonContent is sent unchanged as the JSON body of createSubAccount; nothing here parses or
     * checks it first.
     */
    fun updateAccountInfo(jsonContent: String, subscriber: ApiCallback<AccountInfo>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            jsonContent
        )
        // subscribeWith returns the subscriber itself, which is what gets added to the container
        // and later cleared.
        disposables.add(
            service.createSubAccount(params, body)
                .map(RequestResultMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    fun fetchAccountInfo(subscriber: ApiCallback<AccountInfo>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        disposables.add(
            service.queryCreateSubAccount(params)
                .map(RequestResultMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * sceneType travels as the scene_type query field alongside the common parameters, and the
     * reply is mapped to an AccountsBean.
     */
    fun fetchAccountsByScene(sceneType: Int, subscriber: ApiCallback<AccountsBean>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("scene_type", sceneType)
            .build(MainApplication.getInstance())
        disposables.add(
            service.listSubAccounts(params)
                .map(RequestResultMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }

    /**
     * The uid is sent as login_uid through loginSubAccount, and the reply is mapped to a single
     * AccountInfo.
     */
    fun fetchAccountByLoginUid(loginUid: Long, subscriber: ApiCallback<AccountInfo>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("login_uid", loginUid)
            .build(MainApplication.getInstance())
        disposables.add(
            service.loginSubAccount(params)
                .map(RequestResultMapper())
                .compose(SchedulerUtils.applySchedulers())
                .subscribeWith(subscriber)
        )
    }
}
