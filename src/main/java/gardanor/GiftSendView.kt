package gardanor

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface GiftSendView : MvpView<FragmentEvent> {

    /**
     * Both callbacks take Any, so receivers must check the payload type.
     */
    fun showSendSuccess(data:Any)

    fun showSendFailure(data:Any)

}
