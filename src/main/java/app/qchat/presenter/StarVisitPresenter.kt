/*
 * Joins a star and loads its home page for a QChatStarHomeView through one QChatRepository, which
 * clear cancels. The join reports to onRefreshComplete or the onError pair, as ApplyStarPresenter
 * does for its view. The home page goes to showStarHome or the onHomeError pair.
 */
package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.QChatApplyAddStarBody
import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import app.qchat.api2.QChatRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatStarHomeView

class StarVisitPresenter(private val mView: QChatStarHomeView) : BasePresenter {
    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    fun postApplyAddStar(mQChatApplyAddStarBody: QChatApplyAddStarBody) {
        mModel.applyAddStar(mQChatApplyAddStarBody, object : RequestCallback2<Any>() {
            override fun onFailure(msg: String?, code: String?) {
                mView.onError(msg, true)
            }

            override fun onSuccess(any: Any?) {
                // The join response is not read; the view is only told to refresh.
                mView.onRefreshComplete()
            }

            override fun onNetError() {
                mView.onError("", false)
            }
        })
    }

    /**
     * Loading the home page has its own error pair, onHomeError: true with the failure message,
     * false with an empty string on a network error.
     */
    fun getStarVisitInfo(starId: Long) {
        // This uses getStarOverview, not the getStarHome call that ChannelInfoPresenter makes,
        // though both answer with a QChatStarHomeInfoBean.
        mModel.getStarOverview(starId, object : RequestCallback2<QChatStarHomeInfoBean>() {
            override fun onFailure(msg: String?, code: String?) {
                mView.onHomeError(msg, true)
            }

            override fun onSuccess(bean: QChatStarHomeInfoBean?) {
                mView.showStarHome(bean)
            }

            override fun onNetError() {
                mView.onHomeError("", false)
            }

        })
    }
}
