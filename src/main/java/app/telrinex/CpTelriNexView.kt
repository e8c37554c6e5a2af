package app.telrinex

import cn.lannenia.im.bean.keep.CPTelriNexBean
import contract.BaseView
import mvp.MvpView

/**
 * Callbacks for a single speed-dating screen. CpTelriNexListView repeats both methods.
 */
interface CpTelriNexView : MvpView<BaseView> {
    fun showCpTelriNex(cPTelriNexBean: CPTelriNexBean)
    fun showFendeVia(str: String, str2: String)
}
