/*
 * View contract for a paged visitor list: receives each page with refresh and has-more flags, plus
 * refresh completion.
 */
package paging

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.SlideCardVisitorsBean
import mvp.MvpView

/** 访客页面展示接口 */
interface VisitorsPageView<E> : MvpView<E> {

    fun showVisitors(data: BasePageBean<SlideCardVisitorsBean>?, isRefresh: Boolean, hasMore: Boolean)

    fun onRefreshComplete()
}
