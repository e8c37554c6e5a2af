/*
 * Loads one page of a room's sing list through SingService and hands it to SingListView2 wrapped
 * in a Result; clear disposes the service.
 */
package app.sing.edit

import app.sing.SingService
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.bean.sing.ISing
import contract.SingListView2
import request.RequestCallback2
import mvp.BasePresenter

open class SingListPresenter2(private val view: SingListView2) : BasePresenter {

    private val mModel: SingService = SingService()

    fun getMModel() = mModel

    fun getView() = view

    override fun clear() {
        mModel.dispose()
    }

    fun singList(page: Int, roomId: Long, isRefresh: Boolean) {
        mModel.getSingList(page, roomId, object : RequestCallback2<BasePageBean<SingBean>>() {
            override fun onNext(t: HttpResponse<BasePageBean<SingBean>>) {
                super.onNext(t)

                // The page is cast to BasePageBean<ISing> for the view; generics are erased, so
                // the cast is not checked at runtime.
                getView().onSingList(Result.success(t.data as BasePageBean<ISing>), isRefresh)
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                // Failures always report isRefresh as false, whatever the caller passed.
                getView().onSingList(Result.failure(e), false)
            }
        })
    }
}
