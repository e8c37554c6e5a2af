/*
 * Fragment view contract through which a channel-edit presenter reports refresh completion or an
 * error.
 */
package qchat

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface QChatChannelEditView : MvpView<FragmentEvent> {
    fun onRefreshComplete()

    fun onError(message: String?, retry: Boolean)
}
