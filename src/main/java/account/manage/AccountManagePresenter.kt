/*
 * Account management actions go through AccountRepository or UserAccountApi, and each outcome is
 * handed to the AccountView as a Kotlin Result: the response data on success, the exception on
 * failure. Switching accounts either stops at reporting the fetched account (the stop-cancel flow)
 * or also refreshes login settings and saves the account into UserSession. The second
 * loginSubAccount overload does the same saving without a network call.
 */
package account.manage

import account.AccountRepository
import app.account.AccountView
import app.imagepicker.LoginManager
import app.notice.filter.UserSession
import callback.ResponseCallback2
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.account.AccountsBean
import exception.ApiException
import mvp.BasePresenter
import request.RequestCallback2
import app.home.provider.UserAccountApi

/**
 * 账号管理presenter
 */
class AccountManagePresenter(val manageView: AccountView) : BasePresenter {
    private val mModel = AccountRepository()
    /**
     * Built with the view's lifecycleProvider; clear() releases only mModel, not this object.
     */
    private val mUserInfoModel = UserAccountApi(null, manageView.lifecycleProvider)

    override fun clear() {
        mModel.release()
    }

    fun accountBaseInfo() {
        mModel.fetchAccountInfo(object : RequestCallback2<AccountInfo>() {
            override fun onNext(t: HttpResponse<AccountInfo>) {
                super.onNext(t)
                // Repository errors arrive in onError and are wrapped with Result.failure, so the
                // view gets success and failure through this one callback.
                manageView.onGetAccountBaseInfo(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                manageView.onGetAccountBaseInfo(Result.failure<Any?>(e))
            }
        })
    }

    /**
     * limit is passed unchanged to fetchAccountsByScene; the list body reaches the view as
     * Result.success.
     */
    fun getAccountsList(limit: Int) {
        mModel.fetchAccountsByScene(limit, object : RequestCallback2<AccountsBean>() {
            override fun onNext(t: HttpResponse<AccountsBean>) {
                super.onNext(t)
                manageView.onGetAccountsList(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                manageView.onGetAccountsList(Result.failure<Any?>(e))
            }
        })
    }

    /**
     * 切换账号
     */
    fun loginSubAccount(loginUid: Long, forStopCancel: Boolean) {
        // The loading indicator shown here is hidden in both onNext and onError, so either way the
        // request ends, it is cleared.
        manageView.showLoading()
        mModel.fetchAccountByLoginUid(loginUid, object : RequestCallback2<AccountInfo>() {
            override fun onNext(t: HttpResponse<AccountInfo>) {
                super.onNext(t)
                manageView.hideLoading()
                // When forStopCancel is true the fetched account is only handed back, with no
                // settings refresh or session save; when false it is saved first, as in the
                // loginSubAccount(accountInfo) overload.
                if (forStopCancel) {
                    manageView.onLoginSubAccountForStopCancel(Result.success(t.data))
                } else {
                    // Settings are refreshed and the account saved before onLoginSubAccount, so
                    // the view is only notified after the switch is stored.
                    LoginManager.refreshSettings()
                    UserSession.saveAccount(t.data, true, true)
                    manageView.onLoginSubAccount(Result.success(t.data))
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                manageView.hideLoading()
                if (forStopCancel) {
                    manageView.onLoginSubAccountForStopCancel(Result.failure<Any?>(e))
                } else {
                    manageView.onLoginSubAccount(Result.failure<Any?>(e))
                }
            }
        })
    }

    /**
     * 取消注销
     */
    fun stopCancelAccount(uid: Long, mobile: String?, accountInfo: AccountInfo) {
        // The String payload of the success callback is ignored; the view receives the caller's
        // own accountInfo instead.
        mUserInfoModel.cancelAccount(0, uid, mobile, "", object : ResponseCallback2<String>() {
            override fun onSuccess(emptyValue: String?) {
                manageView.onStopCancelAccount(Result.success(accountInfo))
            }

            override fun onError(e: ApiException) {
                manageView.onStopCancelAccount(Result.failure<Any?>(e))
            }
        })
    }

    /**
     * 登录账号
     */
    fun loginSubAccount(accountInfo: AccountInfo) {
        // Same steps as the non-stop-cancel success path of loginSubAccount(loginUid, ...), but
        // with an account the caller already holds, so no request or loading indicator is
        // involved.
        LoginManager.refreshSettings()
        UserSession.saveAccount(accountInfo, true, true)
        manageView.onLoginSubAccount(Result.success(accountInfo))
    }
}
