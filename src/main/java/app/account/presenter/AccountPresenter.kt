/*
 * Connects an account screen to the account model: each method starts a model request and turns
 * its callback into calls on the view. The view is nullable and always reached through a safe
 * call, so a null view simply drops the outcome. Every callback override calls super before doing
 * its own work. clear releases the model.
 */
package app.account.presenter

import app.account.action.AccountActionView
import app.account2.AccountPresenter as AccountModel
import mvp.BasePresenter
import request.RequestCallback2
import ui2.showToast

class AccountPresenter(private val mView: AccountActionView?) : BasePresenter {
    /**
     * The model is created by this presenter and released by clear, so the presenter owns it.
     */
    private val mModel = AccountModel()
    override fun clear() {
        mModel.release()
    }

    fun modifyAccountPassword(password: String, ticket: String) {
        mModel.modifyPassword(
            password,
            ticket,
            object : RequestCallback2<Any?>() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    mView?.onSuccess()
                }

                override fun onError(code: String, message: String) {
                    super.onError(code, message)
                    mView?.onModifyPasswordFailed()
                    // The toast shows the error code string, not the message text.
                    showToast(code)
                }

                override fun onNetworkError() {
                    super.onNetworkError()
                    // Network failures only go to the view; no toast is shown here.
                    mView?.onNetworkError()
                }
            })
    }

    fun sendSMSVerifyCode(scene: String, phone: String) {
        mModel.sendSmsCode(scene, phone,
            object : RequestCallback2<Any?>() {
                // onSendCodeSuccess is called only after the code has been sent.
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    mView?.onSendCodeSuccess()
                }

                // A send failure only shows a toast and does not notify the view; network failures
                // fall through to the base callback.
                override fun onError(code: String, message: String) {
                    super.onError(code, message)
                    showToast(code)
                }
            })
    }
}
