/*
 * Callbacks for a fragment-lifecycle view that shows a disco program list and action outcomes.
 */
package disco.view

import cn.lannenia.peanut.bean.DiscoProgramListBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface DiscoProgramView : MvpView<FragmentEvent> {
    fun showProgramList(data: DiscoProgramListBean?)
    fun onActionResult(msg: String?, success: Boolean)
}
