/*
 * Callback view contract, tied to fragment lifecycle events, that receives a game score bean,
 * which may be null.
 */
package app.galdazo.callback

import cn.lannenia.peanut.bean.TurtleGameScoreBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface ScoreListener : MvpView<FragmentEvent> {
    fun onGameScoreReceived(scoreBean: TurtleGameScoreBean?)
}
