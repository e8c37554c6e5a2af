/*
 * Fragment view contract with one untyped notice result callback.
 */
package qchat

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface QChatNoticeView : MvpView<FragmentEvent> {
    fun onNoticeResult(result: Any?)
}
