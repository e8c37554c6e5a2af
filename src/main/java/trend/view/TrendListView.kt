/*
 * Fragment-scoped list view contract with four callbacks of identical shape, each taking a
 * nullable TrendListBean of TrendListInfoBean and a resetData flag, plus separate empty and error
 * callbacks.
 */
package trend.view

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.TrendListBean
import cn.lannenia.peanut.bean.TrendListInfoBean
import mvp.MvpView

interface TrendListView : MvpView<FragmentEvent> {
    fun showTrendList(result: TrendListBean<TrendListInfoBean>?, resetData: Boolean)
    fun showMoreTrends(result: TrendListBean<TrendListInfoBean>?, resetData: Boolean)
    fun refreshTrendList(result: TrendListBean<TrendListInfoBean>?, resetData: Boolean)
    fun appendTrendList(result: TrendListBean<TrendListInfoBean>?, resetData: Boolean)
    fun showListEmpty()
    fun showListError(error: String?)
}
