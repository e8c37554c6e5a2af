package app.telrinex

import cn.lannenia.im.bean.keep.CPSpeedDatingBean
import cn.lannenia.im.bean.keep.CPSpeedDatingListBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

/**
 * Has the same showCpTelriNex and showFendeVia as CpSpeedDatingView, plus list data and message
 * callbacks.
 */
interface CpSpeedDatingListView : MvpView<ActivityEvent> {
    fun showTelriNexList(cPTelriNexListBean: CPSpeedDatingListBean?)
    fun showMessage(str: String?)
    fun showCpTelriNex(cPTelriNexBean: CPSpeedDatingBean?)
    fun showFendeVia(str: String?, str2: String?)
}
