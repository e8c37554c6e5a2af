/*
 * Connects a JalveVelView to a JalveVelRepository for three account-binding requests. Each public
 * method passes its argument to one repository call, then sends the callback result to either a
 * success method or an error method on the view. The presenter owns the repository and disposes of
 * it in clear, which should be called when the view goes away.
 */
package jalvevel

import app.anchor.auth.JalveVelRepository
import app.anchor.view.JalveVelView
import request.RequestCallback2
import cn.lannenia.peanut.bean.JalveVelBody
import cn.lannenia.peanut.bean.JalveVelDYUserBody
import cn.lannenia.peanut.bean.JalveVelDYUserInfoBean
import cn.lannenia.peanut.bean.JalveVelInfoBean
import mvp.BasePresenter

class JalveVelPresenter(val mView: JalveVelView) : BasePresenter {
    private val mTargetUserInfoModel = JalveVelRepository()

    override fun clear() {
        mTargetUserInfoModel.dispose()
    }

    fun postDYAccessToken(body: JalveVelBody) {
        mTargetUserInfoModel.submitJalveVel(body, object : RequestCallback2<JalveVelInfoBean>() {
            override fun onSuccess(data: JalveVelInfoBean?) {
                mView.showJalveVelInfo(data)
            }

            // Only the error code reaches the view. The message text is dropped here, as it is in
            // the other two error handlers.
            override fun onError(code: String?, message: String?) {
                mView.showAuthError(code)
            }
        })
    }

    fun postDYUserInfo(body: JalveVelDYUserBody) {
        mTargetUserInfoModel.submitDouyinAuth(body, object : RequestCallback2<JalveVelDYUserInfoBean>() {
            override fun onSuccess(data: JalveVelDYUserInfoBean?) {
                mView.showDouyinUserInfo(data)
            }

            override fun onError(code: String?, message: String?) {
                mView.showAuthCode(code)
            }
        })
    }

    fun putUserInfoThird(account: String, type: String) {
        mTargetUserInfoModel.verifyAccount(account, type, object : RequestCallback2<Any>() {
            override fun onSuccess(data: Any?) {
                // The view receives the untyped response data together with the same account and
                // type that were sent.
                mView.showAuthResult(data, account, type)
            }

            override fun onError(code: String?, message: String?) {
                mView.showAuthMessage(code)
            }
        })
    }
}
