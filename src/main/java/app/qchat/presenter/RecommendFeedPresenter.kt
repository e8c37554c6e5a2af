/*
 * Loads one page of recommended stars of a given type for a QChatStarListView through
 * StarRecommendRepository, which clear releases.
 */
package app.qchat.presenter

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import app.qchat.api2.StarRecommendRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatStarListView
import ui2.showToast

/**
 * The view is nullable. With a null view, results are dropped, but the request is still made.
 */
class RecommendFeedPresenter(private val mView: QChatStarListView?) : BasePresenter {

    private val mPlanetModel = StarRecommendRepository()

    override fun clear() {
        mPlanetModel.release()
    }

    fun getQChatRecommendFeeds(recommendType: String,page:Int) {
        mPlanetModel.fetchRecommendStars(recommendType, page,object : RequestCallback2<BasePageBean<QChatStarInfoBean>>() {
            override fun onSuccess(starInfoBeanBasePageBean: BasePageBean<QChatStarInfoBean>?) {
                super.onSuccess(starInfoBeanBasePageBean)
                mView?.showStarList(starInfoBeanBasePageBean)
            }

            override fun onFailure(msg: String?, code: String?) {
                super.onFailure(msg, code)
                // A failure shows a toast with the message and does not tell the view. Only
                // success and failure are overridden here.
                showToast(msg)
            }
        })
    }
}
