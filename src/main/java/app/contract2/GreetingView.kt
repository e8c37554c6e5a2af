/*
 * Declares the view callbacks for a success result or an error message, bound to activity
 * lifecycle events.
 */
package app.contract2

import mvp.MvpView
import com.trello.rxlifecycle3.android.ActivityEvent

interface GreetingView : MvpView<ActivityEvent> {

    fun onSuccess(any: Any?)

    fun onFailure(errorMsg: String?)
}
