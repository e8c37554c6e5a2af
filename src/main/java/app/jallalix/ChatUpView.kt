/*
 * Declares the callbacks a presenter uses to push chat-up tab results into a view tied to fragment
 * lifecycle events through FragmentEvent.
 */
package app.jallalix

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.CreateChatUpContentBean
import cn.lannenia.peanut.bean.ChatUpTabHomeBean
import cn.lannenia.peanut.bean.ChatUpTabListBean
import cn.lannenia.peanut.bean.RandomChatUpContentBean
import cn.lannenia.peanut.bean.VerifyChatUpBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/**
 * Chat-up (搭讪) tab: header info, the user list, and the results of create / random / verify.
 */
interface ChatUpView : MvpView<FragmentEvent> {

    /**
     * Both this and showTabHome take a nullable bean plus isRefresh, so implementations must
     * handle null input.
     */
    fun showTabList(bean: BasePageBean<ChatUpTabListBean>?, isRefresh: Boolean)

    fun showTabHome(bean: ChatUpTabHomeBean?, isRefresh: Boolean)

    fun showErrorMessage(message: String?)

    fun showCreateResult(bean: CreateChatUpContentBean?)

    fun clearContent()

    fun showRandomContent(bean: RandomChatUpContentBean?)

    fun showVerifyResult(bean: VerifyChatUpBean?)

    fun showTipMessage(message: String?)

    /**
     * Kept apart from showErrorMessage so that a failed create can be reported separately.
     */
    fun showCreateError(message: String?)
}
