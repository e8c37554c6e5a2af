/*
 * Declares a view with one callback that receives an untyped, possibly null result, tied to
 * fragment lifecycle events.
 */
package contract3

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface ResultView : MvpView<FragmentEvent> {
    fun onResult(data: Any?)
}
