package qchat

import view.BaseView
import mvp.MvpView

interface QChatDetailView : MvpView<BaseView> {
    /**
     * Single callback; the result is untyped and may be null.
     */
    fun onSuccess(result: Any?)
}
