package scheme.view

import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

/**
 * The view of the server's reset alert (HandleSchemeDialogActivity), written from its callers: the presenter reports
 * a reset through onResetSuccess/onResetFailure, which the screen handles as onModifySuccess/onError.
 */
interface HandleSchemeView : MvpView<ActivityEvent> {

    fun onModifySuccess(data: Any?)

    fun onError(error: String?)

    fun onResetSuccess(data: Any?) = onModifySuccess(data)

    fun onResetFailure(message: String?) = onError(message)
}
