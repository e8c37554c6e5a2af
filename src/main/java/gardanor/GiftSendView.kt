package gardanor

import cn.lannenia.peanut.bean.gift.InteractGifts
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface GiftSendView : MvpView<FragmentEvent> {

    /** The interact gifts loaded, or the failure. */
    fun showSendSuccess(result: Result<InteractGifts>)

    /** The outcome of a send. */
    fun showSendFailure(result: Result<Any>)

}
