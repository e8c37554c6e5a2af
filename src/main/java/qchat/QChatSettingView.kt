package qchat

import view.BaseView
import mvp.MvpView

interface QChatSettingView : MvpView<BaseView> {
    /**
     * Only callback; result is an untyped Any? and may be null.
     */
    fun onResult(result: Any?)
}
