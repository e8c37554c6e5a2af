package qchat

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import view.BaseView
import mvp.MvpView

/**
 * 明星列表
 */
interface QChatStarListView : MvpView<BaseView> {
    /**
     * result may be null; implementations must handle a missing page.
     */
    fun showStarList(result: BasePageBean<QChatStarInfoBean>?)
}
