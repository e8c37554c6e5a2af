/*
 * Runs the home control request on HomeRepository and wraps its callback in a Kotlin Result for
 * ResultView, so a single onResult handles both outcomes; clear() forwards to the repository.
 */
package home.presenter

import app.home.HomeRepository
import cn.lannenia.peanut.bean.HomeControlBean
import contract3.ResultView
import mvp.BasePresenter
import request.RequestCallback2

/**
 * 控制相关请求
 *
 */
class HomeControlPresenter(private val mView: ResultView) : BasePresenter {

    private val mHomeModel = HomeRepository()

    override fun clear() {
        mHomeModel.clear()
    }

    fun getHomeControlData() {
        mHomeModel.loadHomeControl(object : RequestCallback2<HomeControlBean>() {
            override fun onSuccess(t: HomeControlBean) {
                super.onSuccess(t)
                // The base callback runs first, then the view gets the bean as a success.
                mView.onResult(Result.success(t))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The error becomes a failed Result typed as HomeControlBean, matching the success
                // case.
                mView.onResult(Result.failure<HomeControlBean>(e))
            }
        })
    }
}
