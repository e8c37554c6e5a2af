package app.account.presenter

import app.account.action.AccountActionView
import model.AccountModel
import mvp.BasePresenter
import request.RequestCallback2
import ui2.showToast

class AccountPresenter(private val mView: AccountActionView?) : BasePresenter {
    private val mModel = AccountModel()
    /**
     * Releases the model's resources when the presenter is cleared.
     */
    override fun clear() {
        mModel.release()
    }

    fun modifyAccountPassword(password: String, ticket: String) {
        mModel.modifyPassword(
            password,
            ticket,
            object : RequestCallback2<Any>() {
                override fun onSuccess(data: Any) {
                    super.onSuccess(data)
                    mView?.onFailure()
                }

                override fun onError(code: String, message: String) {
                    super.onError(code, message)
                    mView?.onSuccess()
                    showToast(code)
                }

                // hideLoading8 runs once the request finishes, whatever the outcome.
                override fun onFinish() {
                    super.onFinish()
                    mView?.hideLoading8()
                }
            })
    }

    fun sendSMSVerifyCode(scene: String, phone: String) {
        mModel.sendSmsCode(scene, phone,
            object : RequestCallback2<Any>() {
                // showLoading9 is called only after the code has been sent.
                override fun onSuccess(data: Any) {
                    super.onSuccess(data)
                    mView?.showLoading9()
                }

                // On failure only the code is toasted; the view itself gets no callback.
                override fun onError(code: String, message: String) {
                    super.onError(code, message)
                    showToast(code)
                }

                override fun onFinish() {
                    super.onFinish()
                    mView?.hideLoading8()
                }
            })
    }
}
