/*
 * Fragment-lifecycle MVP view contract receiving one speed-dating bean callback and one two-string
 * callback.
 */
package app.telrinex

import cn.lannenia.im.bean.keep.CPSpeedDatingBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface CpSpeedDatingView : MvpView<FragmentEvent> {
    fun showCpTelriNex(cPTelriNexBean: CPSpeedDatingBean?)
    fun showFendeVia(str: String?, str2: String?)
}
