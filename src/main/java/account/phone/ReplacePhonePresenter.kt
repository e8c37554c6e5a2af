/*
 * Presenter that forwards phone-change requests to CancelAccountModel and reports each outcome to
 * ReplacePhoneView as a Kotlin Result. Each request gets a RequestCallback2 that calls the base
 * method first. Its onNext then wraps the response data in Result.success, and its onError wraps
 * the throwable in Result.failure. A successful replacePhone also stores the new number in
 * UserSession before the view hears of it. clear hands teardown to the model.
 */
package account.phone

import app.notice.filter.UserSession
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.sms.ReplacePhoneBean
import contract.ReplacePhoneView
import model.CancelAccountModel
import mvp.BasePresenter
import request.RequestCallback2

class ReplacePhonePresenter(val view: ReplacePhoneView) : BasePresenter {

    /**
     * One model per presenter; every request and clear() go through this instance.
     */
    private val mModel: CancelAccountModel = CancelAccountModel()

    override fun clear() {
        mModel.clear()
    }

    fun sendSMSVerifyCode(scene: String, phone: String) {
        mModel.sendSMSVerifyCode(scene, phone, object : RequestCallback2<Any>() {
            override fun onNext(httpResponse: HttpResponse<Any>) {
                super.onNext(httpResponse)
                view.onSendCodeResult(Result.success(httpResponse.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onSendCodeResult(Result.failure(e))
            }
        })
    }

    fun replacePhone(code: String, phone: String, receipt: String) {
        // Uses the named ReplacePhoneCallback rather than an anonymous one so the phone number is
        // captured for saving on success.
        mModel.replacePhone(code, phone, receipt, ReplacePhoneCallback(phone, this))
    }

    fun replacePhoneVerifyCode(code: String, phone: String) {
        mModel.replacePhoneVerifyCode(code, phone, object : RequestCallback2<ReplacePhoneBean>() {
            override fun onNext(httpResponse: HttpResponse<ReplacePhoneBean>) {
                super.onNext(httpResponse)
                view.onVerifyCodeResult(Result.success(httpResponse.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onVerifyCodeResult(Result.failure(e))
            }
        })
    }


    class ReplacePhoneCallback(private val phone: String, private val presenter: ReplacePhonePresenter) : RequestCallback2<ReplacePhoneBean>() {

        override fun onNext(httpResponse: HttpResponse<ReplacePhoneBean>) {
            super.onNext(httpResponse)
            // 修改成功
            UserSession.setPhone2(phone)
            // Runs after setPhone2, so code reached from onReplaceResult already sees the session
            // holding the new number.
            presenter.view.onReplaceResult(Result.success(httpResponse.data))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            presenter.view.onReplaceResult(Result.failure(e))
        }
    }
}
