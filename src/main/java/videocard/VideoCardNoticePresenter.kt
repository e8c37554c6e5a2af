/*
 * Sends a notice of the given type through NoticeManager and reports the outcome to an optional
 * GreetingView, first calling the RequestCallback2 base method: onFailure receives the error code
 * and onSuccess receives the response. clear forwards to clearNotices.
 */
package videocard

import app.contract2.GreetingView
import mvp.BasePresenter
import notice.NoticeManager
import request.RequestCallback2

class VideoCardNoticePresenter(private val mView: GreetingView?) : BasePresenter {
    private val mModel = NoticeManager()

    override fun clear() {
        mModel.clearNotices()
    }

    fun postVideoCardNotice(type: Int) {
        mModel.sendNotice(type, object : RequestCallback2<Any>() {
            override fun onError(errorCode: String?, message: String?) {
                super.onError(errorCode, message)
                mView?.onFailure(errorCode)
            }

            override fun onSuccess(response: Any?) {
                super.onSuccess(response)
                mView?.onSuccess(response)
            }
        })
    }
}
