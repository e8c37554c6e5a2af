/*
 * Runs the account-cancellation requests for a CodeView and returns every outcome to it as a
 * Kotlin Result. Condition lookups and the cancel call go through UserAccountApi, which is built
 * with the view's lifecycle provider. SMS codes go through CancelAccountModel, the only model that
 * clear releases. A successful cancel also shows a toast, logs the session out and opens login.
 */
package app.account3

import request.RequestCallback2 as RequestCallback
import cn.ralvitor.retrofit.response.HttpResponse
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.account.CancelAccountCondition
import cn.lannenia.peanut.module.user.SettingsActivity
import exception.ApiException
import model.CancelAccountModel
import mvp.BasePresenter
import app.network.callback.ResponseCallback
import app.notice.filter.UserSession
import ui2.showNetError
import ui2.showToastRes
import app.home.provider.UserAccountApi

class CancelAccountPresenter(val view: CodeView) : BasePresenter {
    private val mModel = CancelAccountModel()
    private val mUserInfoModel = UserAccountApi(null, view.lifecycleProvider)

    fun cancelAccountCondition() {
        mUserInfoModel.getCancelAccountCondition(object : ResponseCallback<CancelAccountCondition?>() {
            override fun onError(apiException: ApiException) {
                super.onError(apiException)
                view.onCancelConditionResult(Result.failure<CancelAccountCondition?>(apiException))
            }

            override fun onSuccess(data: CancelAccountCondition?) {
                super.onSuccess(data)
                view.onCancelConditionResult(Result.success(data))
            }

        })
    }

    override fun clear() {
        mModel.clear()
    }

    fun requestCancelAccount(code: String) {
        mUserInfoModel.cancelAccount(
                1, UserSession.getUid2(), UserSession.getAcctk(), code, object : ResponseCallback<String?>() {
                override fun onSuccess(data: String?) {
                    // The view is told first. Logout and navigation then use the application
                    // context, which does not depend on the fragment still being attached.
                    view.onCancelAccountResult(Result.success(data))
                    showToastRes(R.string.txt_logout_successful)
                    SettingsActivity.logout(MainApplication.getInstance())
                    SettingsActivity.navigateToLogin(MainApplication.getInstance())
                }

                override fun onError(e: ApiException) {
                    // The error is shown as a network message and then passed on as a failure,
                    // which lets the view restore its disabled button.
                    showNetError(e)
                    view.onCancelAccountResult(Result.failure(e))
                }
            })
    }

    fun sendSMSVerifyCode(scene: String, phone: String) {
        mModel.sendSMSVerifyCode(scene, phone, object : RequestCallback<Any>() {
            override fun onNext(o: HttpResponse<Any>) {
                super.onNext(o)
                // Only the response's data goes to the view, and a null data still counts as
                // success.
                view.onSendCodeResult(Result.success(o.data))
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                view.onSendCodeResult(Result.failure(throwable))
            }
        })
    }


}
