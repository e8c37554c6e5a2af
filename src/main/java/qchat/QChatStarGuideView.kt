package qchat

import cn.lannenia.peanut.bean.qchat.QChatStarGuideBean
import view.BaseView
import mvp.MvpView

/**
 * Guide errors carry a retry flag; guideBean may be null.
 */
interface QChatStarGuideView : MvpView<BaseView> {
    fun onGuideError(message: String?, retry: Boolean)

    fun showStarGuide(guideBean: QChatStarGuideBean?)
}
