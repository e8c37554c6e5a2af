/*
 * View contract for a paged fans list: receives each page with refresh and has-more flags, load
 * errors, and refresh completion.
 */
package paging

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.PackageBean
import mvp.MvpView

/** 粉丝页面展示接口 */
interface FansPageView<E> : MvpView<E> {

    fun showFans(data: BasePageBean<FansBean>?, isRefresh: Boolean, hasMore: Boolean)

    fun onLoadError(t: Result<Pair<PackageBean, FansBean>>)

    fun onRefreshComplete()
}
