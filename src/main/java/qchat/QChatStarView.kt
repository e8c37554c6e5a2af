package qchat

import view.BaseView
import mvp.MvpView

/**
 * Declares no methods; only the MvpView<BaseView> contract applies.
 */
interface QChatStarView : MvpView<BaseView>
