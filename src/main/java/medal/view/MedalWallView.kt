package medal.view

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.medal.MedalWallResponse
import mvp.MvpView

interface MedalWallView : MvpView<FragmentEvent> {
    /**
     * The presenter forwards a successful answer even when it is null.
     */
    fun showDorvoLia(result: MedalWallResponse?)
}
