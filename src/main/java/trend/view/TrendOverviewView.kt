/*
 * Fragment-scoped contract for a nullable trend overview, an empty state or an error.
 */
package trend.view

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.TrendOverviewBean
import mvp.MvpView

interface TrendOverviewView : MvpView<FragmentEvent> {
    fun showOverview(overview : TrendOverviewBean?)
    fun showOverviewEmpty()
    /**
     * msg is a non-null String here.
     */
    fun showOverviewError(msg:String)
}
