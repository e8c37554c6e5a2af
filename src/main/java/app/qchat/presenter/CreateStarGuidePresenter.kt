/*
 * Loads the star creation guide for a QChatStarGuideView. The bean goes to showStarGuide. A
 * failure goes to onGuideError with its message and true, and a network error goes to onGuideError
 * with an empty string and false.
 */
package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.QChatStarGuideBean
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatStarGuideView

class CreateStarGuidePresenter(private val mView: QChatStarGuideView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * Only fetches the guide with getStarGuide; no body is sent.
     */
    fun postCreateStar() {
        mModel.getStarGuide(object : RequestCallback2<QChatStarGuideBean>() {
            override fun onFailure(msg: String?, code: String?) {
                mView.onGuideError(msg,true)
            }

            override fun onSuccess(bean: QChatStarGuideBean?) {
                mView.showStarGuide(bean)
            }

            override fun onNetError() {
                mView.onGuideError("",false)
            }

        })
    }
}
