/*
 * Activity-scoped view contract for a nullable topic trend overview, empty state or error.
 */
package trend.view

import com.trello.rxlifecycle3.android.ActivityEvent
import cn.lannenia.peanut.bean.TopicTrendOverviewBean
import mvp.MvpView

interface TopicTrendView : MvpView<ActivityEvent> {
    fun showTopicTrendOverview(overview: TopicTrendOverviewBean?)
    /**
     * Redeclares the showEmpty inherited from MvpView.
     */
    override fun showEmpty()
    fun showError(message: String?)
}
