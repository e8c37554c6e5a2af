package trend.view

import base.BaseView
import cn.lannenia.peanut.bean.TrendOverviewBean
import mvp.MvpView

interface TrendOverviewView : MvpView<BaseView> {
    /**
     * Unlike the other trend views, overview and msg here are non-null.
     */
    fun showOverview(overview : TrendOverviewBean)
    fun showOverviewEmpty()
    fun showOverviewError(msg:String)
}
