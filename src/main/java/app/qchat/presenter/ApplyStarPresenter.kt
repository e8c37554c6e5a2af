package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.QChatApplyAddStarBody
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatChannelView

/**
 * Sends a join request for a star and reports to a QChatChannelView. Failure passes true with the
 * message; a network error passes false with an empty string.
 */
class ApplyStarPresenter(private val mView: QChatChannelView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * A successful join only refreshes the view; the server's reply is not read.
     */
    fun postApplyAddStar(mQChatApplyAddStarBody: QChatApplyAddStarBody) {
        mModel.applyAddStar(mQChatApplyAddStarBody,object : RequestCallback2<Any>() {
            override fun onFailure(msg: String?, code: String?) {
                mView.onError(msg,true)
            }

            override fun onSuccess(any: Any?) {
               mView.onRefreshComplete()
            }

            override fun onNetError() {
                mView.onError("",false)
            }

        })
    }
}
