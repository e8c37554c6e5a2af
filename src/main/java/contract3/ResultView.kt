package contract3

import baseview.BaseView
import mvpview.MvpView

/**
 * The result is untyped and may be null, so an implementer has to check its type before use.
 */
interface ResultView : MvpView<BaseView> {
    fun onResult(data: Any?)
}
