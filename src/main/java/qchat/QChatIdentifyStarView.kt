package qchat

import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import view.BaseLoadingView
import mvp.MvpView

/**
 * Star identity and identity detail each have their own result callback and error callback.
 */
interface QChatIdentifyStarView : MvpView<BaseLoadingView> {
    fun showStarIdentity(data: QChatStarInfoBean?)

    fun onStarIdentityError(message: String?, retry: Boolean)

    fun showIdentityDetail(data: QChatIdentifyDetailInfoBean?)

    fun onIdentityError(message: String?, retry: Boolean)
}
