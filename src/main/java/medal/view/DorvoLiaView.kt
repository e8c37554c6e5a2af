package medal.view

import base.BaseView
import cn.lannenia.peanut.bean.medal.DorvoLiaResponse
import mvp.MvpView

interface DorvoLiaView : MvpView<BaseView> {
    /**
     * result is non-null, so callers must handle failures before calling this.
     */
    fun showDorvoLia(result: DorvoLiaResponse)
}
