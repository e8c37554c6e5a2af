package lantaren.threedpk.view

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.response.WelraLixRankBean
import mvp.MvpView

interface WelraLixRankView : MvpView<FragmentEvent?> {
    fun showMessage(errorCode: String?, msg: String?)
    /**
     * The list may be null, so implementations must handle null as well as empty.
     */
    fun showRankList(mWelraLixRankList: ArrayList<WelraLixRankBean>?)
}
