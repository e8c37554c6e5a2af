/*
 * Sends a user property update through UserPropertyRepository, passing success data to the view
 * and showing failures as a toast.
 */
package user.property

import contract.UserPropertyView
import app.toast2.ToastUtil
import cn.lannenia.peanut.bean.UserPropertySafeBody
import mvp.BasePresenter
import request.RequestCallback2
import userproperty.UserPropertyRepository

class UserPropertyPresenter(private val mView: UserPropertyView?) : BasePresenter {
    private val mModel = UserPropertyRepository()
    override fun clear() {
        mModel.dispose()
    }
    fun postUserSettingPropertySafe(userPropertySafeBody: UserPropertySafeBody) {
        mModel.updateUserProperty(userPropertySafeBody, object : RequestCallback2<Any>() {
            override fun onFailure(message: String?, code: String?) {
                // The server message is shown directly and the view is not told of the failure.
                ToastUtil.showTextApp(message)
            }

            override fun onSuccess(data: Any?) {
                // mView may be null, in which case the successful result is dropped.
                mView?.onPropertySafeUpdated(data)
            }
        })
    }
}
