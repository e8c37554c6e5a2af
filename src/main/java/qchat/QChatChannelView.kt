/*
 * Fragment view contract that is told when a refresh finishes or an error occurs.
 */
package qchat

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface QChatChannelView : MvpView<FragmentEvent> {
    fun onRefreshComplete()

    fun onError(message: String?, retry: Boolean)
}
