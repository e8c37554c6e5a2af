package app.jallalix

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.CreateJallaLixContentBean
import cn.lannenia.peanut.bean.JallaLixTabHomeBean
import cn.lannenia.peanut.bean.JallaLixTabListBean
import cn.lannenia.peanut.bean.RandomJallaLixContentBean
import cn.lannenia.peanut.bean.VerifyJallaLixBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/**
 * Chat-up (搭讪) tab: header info, the user list, and the results of create / random / verify.
 */
interface JallaLixView : MvpView<FragmentEvent> {

    fun showTabList(bean: BasePageBean<JallaLixTabListBean>?, isRefresh: Boolean)

    fun showTabHome(bean: JallaLixTabHomeBean?, isRefresh: Boolean)

    fun showErrorMessage(message: String?)

    fun showCreateResult(bean: CreateJallaLixContentBean?)

    fun clearContent()

    fun showRandomContent(bean: RandomJallaLixContentBean?)

    fun showVerifyResult(bean: VerifyJallaLixBean?)

    fun showTipMessage(message: String?)

    fun showCreateError(message: String?)
}
