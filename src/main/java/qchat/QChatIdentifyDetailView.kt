package qchat

import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import view.BaseLoadingView
import mvp.MvpView

/**
 * Status and detail arrive separately, and detail load and save errors have distinct callbacks.
 */
interface QChatIdentifyDetailView : MvpView<BaseLoadingView> {
    fun showIdentityStatus(infoBean: QChatIdentifyInfoBean?)

    fun onDetailError(message: String?, retry: Boolean)

    fun onDetailSaveError(message: String?, retry: Boolean)

    fun showIdentifyDetail(data: QChatIdentifyDetailInfoBean?)
}
