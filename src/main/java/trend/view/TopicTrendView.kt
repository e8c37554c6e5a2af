package trend.view

import base.BaseActivityView
import cn.lannenia.peanut.bean.TopicTrendOverviewBean
import mvp.MvpView

interface TopicTrendView : MvpView<BaseActivityView> {
    /**
     * overview may be null, and an empty state is reported separately through showEmpty.
     */
    fun showTopicTrendOverview(overview: TopicTrendOverviewBean?)
    fun showEmpty()
    fun showError(message: String?)
}
