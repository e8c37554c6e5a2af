package app.contract2

import app.mvpview.MvpView
import app.presenter.SollatixPresenter

/**
 * These are generic result callbacks: success with any payload, or failure with a message.
 */
interface SollatixView : MvpView<SollatixPresenter> {

    fun onSuccess(any: Any)

    fun onFailure(errorMsg: String)
}
