/*
 * Fragment view contract that adds nothing beyond MvpView<FragmentEvent>.
 */
package qchat

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface QChatStarView : MvpView<FragmentEvent>
