/*
 * Fetches the home page data for a QChatSettingView through HomePageRepository and hands it over
 * as a Kotlin Result through onResult. clear releases the repository.
 */
package app.qchat.presenter

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.qchat.HomePageBean
import app.qchat.api2.HomePageRepository
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatSettingView

class HomeDataPresenter(private val view: QChatSettingView) : BasePresenter {
    private val model = HomePageRepository()

    override fun clear() {
        model.release()
    }

    fun getHomeData() {
        model.fetchHomePage(object : RequestCallback2<HomePageBean>() {

            // The payload is read straight from the HttpResponse here, so t.data, which may be
            // null, is what the view receives.
            override fun onNext(t: HttpResponse<HomePageBean>) {
                super.onNext(t)
                view.onResult(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onResult(Result.failure<HomePageBean?>(e))
            }

        })
    }


}
