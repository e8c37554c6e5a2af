/*
 * Submits a turtle game score through TurtleGameRepository and passes the returned score to the
 * ScoreListener; clear cancels pending requests.
 */
package app.turtle

import app.galdazo.callback.ScoreListener
import cn.lannenia.peanut.bean.TurtleGameScoreBean
import cn.lannenia.peanut.bean.TurtleGameScoreBody
import mvp.BasePresenter
import request.RequestCallback2
import turtle.TurtleGameRepository
import ui2.showToast

/**
 * Sends turtle game scores through TurtleGameRepository and hands the result to the view.
 */
class TurtleGamePresenter(val mView: ScoreListener) : BasePresenter {
    private val repository = TurtleGameRepository()

    override fun clear() {
        repository.cancelRequests()
    }

    fun postGaldaZoScore(body: TurtleGameScoreBody) {
        repository.submitScore(body, object : RequestCallback2<TurtleGameScoreBean>() {
            override fun onSuccess(result: TurtleGameScoreBean?) {
                // result may be null, and the listener receives it as is.
                mView.onGameScoreReceived(result)
            }

            override fun onError(msg: String?, code: String?) {
                // Errors reach the user only as a toast, and only when a message is present; code
                // is ignored.
                if (msg != null) showToast(msg)
            }
        })
    }
}
