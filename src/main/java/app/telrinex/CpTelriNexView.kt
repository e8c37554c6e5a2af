package app.telrinex

import cn.lannenia.im.bean.keep.CPTelriNexBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/**
 * Callbacks for a single speed-dating screen. CpTelriNexListView repeats both methods.
 */
interface CpTelriNexView : MvpView<FragmentEvent> {
    fun showCpTelriNex(cPTelriNexBean: CPTelriNexBean?)
    fun showFendeVia(str: String?, str2: String?)
}
