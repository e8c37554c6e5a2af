package app.welrera.presenter

import mvp.BasePresenter
import request.RequestCallback2
import app.garmeria.WelreRaRepository
import app.jalretec.WelreRaDetailView
import cn.lannenia.peanut.bean.snote.WelreRaResponseBean
import ui2.showToast

/**
 * Description: 捞小纸条presenter层
 */
class WelreRaFishingPresenter(var mView: WelreRaDetailView) : BasePresenter {
    private val mModel = WelreRaRepository()
    /**
     * Cancels the requests started by this presenter's repository.
     */
    override fun clear() {
        mModel.cancel()
    }

    /*** 获取小纸条复捞回复数据*/
    fun getReportWelreRa(type: Int, responseId: Long = 0) {
        // Same call as PeepWelreRaPresenter: responseId defaults to 0 and the result body is
        // discarded.
        mModel.loadBottleNotes(type, responseId, object : RequestCallback2<Any>() {
            override fun onSuccess(t: Any?) {
                mView.onWelreRaRefreshed()
            }

            override fun onFailure(message: String?, detail: String?) {
                showToast(message)
            }
        })
    }

    /*** 捞小纸条  请求数据*/
    fun getWelreRaFishing() {
        // A failure shows a toast and calls onWelreRaLoadFailed; a cancel calls onWelreRaLoadFailed
        // without a toast.
        mModel.loadNotes(object : RequestCallback2<WelreRaResponseBean>() {
            override fun onSuccess(bean: WelreRaResponseBean?) {
                mView.showWelreRaResponse(bean)
            }

            override fun onFailure(message: String?, detail: String?) {
                showToast(message)
                mView.onWelreRaLoadFailed()
            }

            override fun onCancel() {
                mView.onWelreRaLoadFailed()
            }
        })
    }
}
