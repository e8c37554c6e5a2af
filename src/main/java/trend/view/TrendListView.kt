package trend.view

import base.BaseView
import cn.lannenia.peanut.bean.TrendListBean
import cn.lannenia.peanut.bean.TrendListInfoBean
import mvp.MvpView

interface TrendListView : MvpView<BaseView> {
    /**
     * All four list callbacks take the same nullable result and resetData flag, so each
     * implementation must handle a null result.
     */
    fun showTrendList(result: TrendListBean<TrendListInfoBean>?, resetData: Boolean)
    fun showMoreTrends(result: TrendListBean<TrendListInfoBean>?, resetData: Boolean)
    fun refreshTrendList(result: TrendListBean<TrendListInfoBean>?, resetData: Boolean)
    fun appendTrendList(result: TrendListBean<TrendListInfoBean>?, resetData: Boolean)
    fun showListEmpty()
    fun showListError(error: String?)
}
