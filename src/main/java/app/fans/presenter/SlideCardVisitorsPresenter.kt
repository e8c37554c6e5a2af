/*
 * Loads pages of visitors through the relation model, which is built from the view's lifecycle
 * provider, and passes each page to the view. Errors only end the refresh indicator and show no
 * message. refresh is only echoed back to showVisitors, and a missing page or flag means no next
 * page.
 */
package app.fans.presenter

import app.relation.RelationPresenter
import callback.ResponseCallback2
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.SlideCardVisitorsBean
import exception.ApiException
import mvp.BasePresenter
import paging.VisitorsPageView

class SlideCardVisitorsPresenter<E>(val slideCardVisitorsView: VisitorsPageView<E>) :BasePresenter{
    private var mFansModel = RelationPresenter<E>(slideCardVisitorsView.getLifecycleProvider())
    override fun clear() {}

    fun getListData( page: Int, refresh: Boolean,pageSize:Int) {
        mFansModel.loadVisitors(page, pageSize,object : ResponseCallback2<BasePageBean<SlideCardVisitorsBean>>() {

            override fun onError(e: ApiException) {
                super.onError(e)
                slideCardVisitorsView.onRefreshComplete()
            }

            override fun onSuccess(bean: BasePageBean<SlideCardVisitorsBean>?) {
                super.onSuccess(bean)
                slideCardVisitorsView.showVisitors(bean, refresh, bean?.has_next ?: false)
            }
        })
    }

}
