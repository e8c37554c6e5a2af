/*
 * Fragment view contract that receives a match result, or a failure with message and code.
 */
package funny.match

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.module.home.funny.match.bean.MatchResultBean
import mvp.MvpView

interface MatchResultView : MvpView<FragmentEvent> {
    fun onMatchResult(result: MatchResultBean)
    fun getMatchResultFail(msg: String = "", code: String = "")
}
