/*
 * Fragment view contract with a single untyped success callback.
 */
package qchat

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface QChatDetailView : MvpView<FragmentEvent> {
    fun onSuccess(result: Any?)
}
