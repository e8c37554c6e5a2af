package app.telrinex

import cn.lannenia.im.bean.keep.CPTelriNexBean
import cn.lannenia.im.bean.keep.CPTelriNexListBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

/**
 * Has the same showCpTelriNex and showFendeVia as CpTelriNexView, plus list data and message
 * callbacks.
 */
interface CpTelriNexListView : MvpView<ActivityEvent> {
    fun showTelriNexList(cPTelriNexListBean: CPTelriNexListBean?)
    fun showMessage(str: String?)
    fun showCpTelriNex(cPTelriNexBean: CPTelriNexBean?)
    fun showFendeVia(str: String?, str2: String?)
}
