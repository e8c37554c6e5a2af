/*
 * Loads channel info and star home info for a QChatStarHomeListView through one QChatRepository,
 * which clear cancels. Channel info comes back through onHomeListResult as a Kotlin Result holding
 * either the bean or the thrown error. Star home info goes to showHomeInfo or to the
 * onHomeListError pair.
 */
package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatStarHomeListView

class ChannelInfoPresenter(private val mView: QChatStarHomeListView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    fun getChannelInfo(channelId: Long) {
        mModel.getChannelInfo(channelId,object : RequestCallback2<QChatChannelInfoBean>(){
            override fun onSuccess(bean: QChatChannelInfoBean?) {
                super.onSuccess(bean)
                // The bean may be null and is wrapped as it is, so the view can receive
                // Result.success(null).
                mView.onHomeListResult(Result.success(bean))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The failure is built as Result<Any?>, not with the success branch's bean type,
                // so onHomeListResult must accept both forms.
                mView.onHomeListResult(Result.failure<Any?>(e))
            }
        })
    }

    /**
     * Star home uses the other error pair: onHomeListError gets true with the failure message, and
     * false with an empty string on a network error.
     */
    fun getStarHomeInfo(star_id: Long) {
        mModel.getStarHome(star_id,object : RequestCallback2<QChatStarHomeInfoBean>() {
            override fun onFailure(msg: String?, code: String?) {
                mView.onHomeListError(msg,true)
            }

            override fun onSuccess(bean: QChatStarHomeInfoBean?) {
                mView.showHomeInfo(bean)
            }

            override fun onNetError() {
                mView.onHomeListError("",false)
            }

        })
    }
}
