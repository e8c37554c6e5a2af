/*
 * Requests the global trend overview and passes it to an optional TrendOverviewView. Empty and
 * error outcomes go to their own view methods. clear() cancels pending repository requests.
 */
package app.trend.presenter

import app.trend2.TrendRepository
import cn.lannenia.peanut.bean.TrendOverviewBean
import request.RequestCallback2
import mvp.BasePresenter
import trend.view.TrendOverviewView

class TrendOverviewPresenter(private val mView: TrendOverviewView?) : BasePresenter {

    private val mModel = TrendRepository()

    override fun clear() {
        mModel.cancelRequests()
    }

    fun getTrendOverview() {
        mModel.loadTrendOverview(object : RequestCallback2<TrendOverviewBean>() {
            override fun onEmpty() {
                super.onEmpty()
                mView?.showOverviewEmpty()
            }

            override fun onError(desc: String?, code: String?) {
                // A null or empty description returns before the view is called, so such errors
                // show nothing.
                if (desc.isNullOrEmpty()) return
                mView?.showOverviewError(desc)
            }

            // The parameter is non-null here, and a null view drops the result.
            override fun onSuccess(response: TrendOverviewBean) {
                mView?.showOverview(response)
            }
        })
    }
}
