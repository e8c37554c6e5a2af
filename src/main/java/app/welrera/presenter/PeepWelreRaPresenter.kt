/*
 * Calls loadBottleNotes on WelreRaRepository. On success it tells WelreRaRefreshView to refresh
 * and discards the response body, and on failure it shows a toast with the message. responseId
 * defaults to 0, and clear cancels pending requests.
 */
package app.welrera.presenter

import mvp.BasePresenter
import request.RequestCallback2
import app.garmeria.WelreRaRepository
import app.jalretec.WelreRaRefreshView
import ui2.showToast

/**
 * Description:小纸条刷新
 */
class PeepWelreRaPresenter(val mViewPeep: WelreRaRefreshView) : BasePresenter {

    private val mModel = WelreRaRepository()

    override fun clear() {
        mModel.cancel()
    }

    fun getReportWelreRa(type: Int, responseId: Long = 0) {
        mModel.loadBottleNotes(type, responseId, object : RequestCallback2<Any>() {
            override fun onSuccess(o: Any?) {
                mViewPeep.onWelreRaRefreshed()
            }

            override fun onFailure(message: String?, detail: String?) {
                showToast(message)
            }
        })
    }
}
