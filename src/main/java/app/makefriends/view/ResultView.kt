/*
 * Activity-lifecycle view contract that receives one untyped result object.
 */
package app.makefriends.view

import mvp.MvpView
import com.trello.rxlifecycle3.android.ActivityEvent

interface ResultView : MvpView<ActivityEvent> {
    fun onResult(result: Any)
}
