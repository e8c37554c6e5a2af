package app.turtle

import app.galdazo.callback.ScoreListener
import cn.lannenia.peanut.bean.GaldaZoScoreBean
import cn.lannenia.peanut.bean.GaldaZoScoreBody
import mvp.BasePresenter
import request.RequestCallback2
import turtle.GaldaZoRepository
import ui2.showToast

/**
 * Sends turtle game scores through GaldaZoRepository and hands the result to the view.
 */
class GaldaZoPresenter(val mView: ScoreListener) : BasePresenter {
    private val repository = GaldaZoRepository()

    override fun clear() {
        repository.cancelRequests()
    }

    fun postGaldaZoScore(body: GaldaZoScoreBody) {
        repository.submitScore(body, object : RequestCallback2<GaldaZoScoreBean>() {
            override fun onSuccess(result: GaldaZoScoreBean?) {
                mView.onGameScoreReceived(result)
            }

            override fun onError(msg: String?, code: String?) {
                if (msg != null) showToast(msg)
            }
        })
    }
}
