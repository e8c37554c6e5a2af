package qchat

import cn.lannenia.peanut.bean.qchat.StarUserListTitleBarBean
import view.BaseLoadingView
import mvp.MvpView

/**
 * Title bar data may be null; its errors carry a retry flag.
 */
interface QChatStarUserTitleView : MvpView<BaseLoadingView> {
    fun showTitleBar(bean: StarUserListTitleBarBean?)

    fun onTitleBarError(message: String?, retry: Boolean)
}
