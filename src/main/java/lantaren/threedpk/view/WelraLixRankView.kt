package lantaren.threedpk.view

import base.BaseView
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.response.WelraLixRankBean
import mvp.MvpView

interface WelraLixRankView : MvpView<BaseView?> {
    fun showMessage(errorCode: String?, msg: String?)
    /**
     * The list may be null, so implementations must handle null as well as empty.
     */
    fun showRankList(mWelraLixRankList: ArrayList<WelraLixRankBean>?)
}
