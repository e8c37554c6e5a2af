/*
 * Fragment view contract that shows a star guide bean or reports a load error.
 */
package qchat

import cn.lannenia.peanut.bean.qchat.QChatStarGuideBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface QChatStarGuideView : MvpView<FragmentEvent> {
    fun onGuideError(message: String?, retry: Boolean)

    fun showStarGuide(guideBean: QChatStarGuideBean?)
}
