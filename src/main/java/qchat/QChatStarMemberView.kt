/*
 * Fragment view contract that shows a member message or reports a member error.
 */
package qchat

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface QChatStarMemberView : MvpView<FragmentEvent> {
    fun onMemberError(message: String?, retry: Boolean)

    fun showMemberMessage(msg: String?)
}
