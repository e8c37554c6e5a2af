/*
 * Fragment view contract with a single untyped result callback.
 */
package qchat

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface QChatSettingView : MvpView<FragmentEvent> {
    fun onResult(result: Any?)
}
