/*
 * Callbacks through which a fragment-lifecycle view receives disco action outcomes: failure,
 * success, update and sync results.
 */
package disco.view

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface DiscoActionView : MvpView<FragmentEvent> {
    fun onFailed(data: Any?)
    fun onUpdateResult(msg: String?, success: Boolean)
    fun onSuccess(data: Any?)
    fun onSyncResult(msg: String?, success: Boolean)
}
