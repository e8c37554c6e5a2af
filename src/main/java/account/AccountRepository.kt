package account

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.account.AccountsBean
import l00.a_2
import network.config.NetworkManager
import observer.ApiCallback
import request.RequestParams
import request.RequestResultMapper
import app.subaccount.api.SubAccountApi
import transformer.SchedulerUtils
import y20.d0_2
import y20.y_2

class AccountRepository {

    /**
     * Created once per repository instance and reused by every call below.
     */
    private val service: SubAccountApi =
        NetworkManager.getInstance().defaultRetrofit.b(SubAccountApi::class.java)

    private val disposables: a_2 = a_2()

    /**
     * Acts on every request registered in disposables at once, so call it when the owner is torn
     * down; all four request methods add to this same container.
     */
    fun release() {
        disposables.d()
    }

    /**
     * The endpoint called is createSubAccount, and jsonContent goes into the request body
     * unchanged, so the caller must supply valid JSON.
     */
    fun updateAccountInfo(jsonContent: String, subscriber: ApiCallback<AccountInfo>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val body = d0_2.a.c(
            y_2.g.b("application/json; charset=utf-8"),
            jsonContent
        )
        disposables.b(
            service.createSubAccount(params, body)
                .t(RequestResultMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun fetchAccountInfo(subscriber: ApiCallback<AccountInfo>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        disposables.b(
            service.queryCreateSubAccount(params)
                .t(RequestResultMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun fetchAccountsByScene(sceneType: Int, subscriber: ApiCallback<AccountsBean>) {
        // sceneType is passed through unchecked; any Int is sent as scene_type.
        val params = RequestParams.RequestParamsBuilder()
            .add("scene_type", sceneType)
            .build(MainApplication.getInstance())
        disposables.b(
            service.listSubAccounts(params)
                .t(RequestResultMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    fun fetchAccountByLoginUid(loginUid: Long, subscriber: ApiCallback<AccountInfo>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("login_uid", loginUid)
            .build(MainApplication.getInstance())
        disposables.b(
            service.loginSubAccount(params)
                .t(RequestResultMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }
}
