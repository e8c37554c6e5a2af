/*
 * Forwards reset requests to HandleSchemeDialogModel and routes each result back to the view. Both
 * requests report through the same onResetSuccess and onResetFailure callbacks, so the callback
 * alone does not tell the view which reset finished. clear forwards to the model's clear.
 */
package scheme.handle

import mvp.BasePresenter
import request.RequestCallback2
import scheme.model.HandleSchemeDialogModel
import scheme.view.HandleSchemeView

class HandleSchemePresenter(val mView: HandleSchemeView) : BasePresenter {

    /**
     * Created with the presenter and shared by both requests.
     */
    private val mHandleSchemeDialogModel = HandleSchemeDialogModel()

    override fun clear() {
        mHandleSchemeDialogModel.clear()
    }

    /**
     * 重置认证
     */
    fun getResetAuth() {
        mHandleSchemeDialogModel.resetAuth(object : RequestCallback2<Any>() {
            override fun onSuccess(data: Any?) {
                mView.onResetSuccess(data)
            }
            // The error code is dropped; the view receives only the message, which may be null.
            override fun onFailure(message: String?, code: String?) {
                mView.onResetFailure(message)
            }
        })
    }


    /**
     * 重置性别
     * @param sex 性别
     */
    fun getResetSex(sex: Int) {
        // sex is forwarded as given, with no range check here.
        mHandleSchemeDialogModel.resetSex(sex, object : RequestCallback2<Any>() {
            override fun onSuccess(data: Any?) {
                mView.onResetSuccess(data)
            }
            override fun onFailure(message: String?, code: String?) {
                mView.onResetFailure(message)
            }
        })
    }
}
