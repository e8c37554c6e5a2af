/*
 * Loads the overview of one topic from TrendRepository. Each outcome goes to one TopicTrendView
 * method: showEmpty, showError with the server description, or showTopicTrendOverview with the
 * bean. clear() cancels the repository's outstanding requests.
 */
package app.trend.presenter

import app.trend2.TrendRepository
import cn.lannenia.peanut.bean.TopicTrendOverviewBean
import request.RequestCallback2
import mvp.BasePresenter
import trend.view.TopicTrendView

class TopicTrendOverviewPresenter(private val mView: TopicTrendView) : BasePresenter {

    private val mModel = TrendRepository()

    override fun clear() {
        mModel.cancelRequests()
    }

    fun getTopicTrendOverview(topicId: Long) {
        mModel.loadTopicOverview(topicId, object : RequestCallback2<TopicTrendOverviewBean>() {
            override fun onEmpty() {
                mView.showEmpty()
            }

            override fun onError(desc: String?, code: String?) {
                mView.showError(desc)
            }

            // The bean is typed as nullable here, so the view receives whatever the callback
            // delivers, including null.
            override fun onSuccess(bean: TopicTrendOverviewBean?) {
                mView.showTopicTrendOverview(bean)
            }
        })
    }
}
