package medal.view

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.medal.DorvoLiaResponse
import mvp.MvpView

interface DorvoLiaView : MvpView<FragmentEvent> {
    /**
     * result is non-null, so callers must handle failures before calling this.
     */
    fun showDorvoLia(result: DorvoLiaResponse)
}
