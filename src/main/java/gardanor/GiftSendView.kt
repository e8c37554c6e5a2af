package gardanor

import app.mvp.base.BaseView
import app.mvp.view.MvpView

interface GiftSendView : MvpView<BaseView> {

    /**
     * Both callbacks take Any, so receivers must check the payload type.
     */
    fun showSendSuccess(data:Any)

    fun showSendFailure(data:Any)

}
