package app.galdazo.callback

import cn.lannenia.peanut.bean.GaldaZoScoreBean
import mvpbase.BaseView
import mvp.MvpView

/**
 * Views implementing this receive game scores through the callback below.
 */
interface ScoreListener : MvpView<BaseView> {
    /**
     * Called with a non-null score bean each time a game score is delivered.
     */
    fun onGameScoreReceived(scoreBean: GaldaZoScoreBean)
}
