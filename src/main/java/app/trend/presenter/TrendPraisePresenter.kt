/*
 * Loads one page of users who liked a trend, identified by its dynamicId, using both an offset and
 * the last seen id. The page goes to an optional TrendPraiseView; errors go to showPraiseError.
 */
package app.trend.presenter

import app.trend2.TrendRepository
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.TrendPraiseUsersBean
import request.RequestCallback2
import mvp.BasePresenter
import trend.view.TrendPraiseView

class TrendPraisePresenter(private val mView: TrendPraiseView?) : BasePresenter {

    private val mModel = TrendRepository()

    override fun clear() {
        mModel.cancelRequests()
    }

    fun getPraiseUserList(dynamicId: Long, offset: Int, lastId: Long, isCache: Boolean) {
        val callback = object : RequestCallback2<BasePageBean<TrendPraiseUsersBean>>() {
            override fun onError(desc: String?, code: String?) {
                mView?.showPraiseError(desc)
            }

            override fun onSuccess(bean: BasePageBean<TrendPraiseUsersBean>?) {
                // isCache is never sent with the request. It only travels back to the view
                // together with the page.
                mView?.showPraiseUsers(bean, isCache)
            }
        }
        mModel.loadPraiseUsers(dynamicId, offset, lastId, callback)
    }
}
