/*
 * Connects a chat-up screen to ChatUpModel. Each public method passes its arguments to one model
 * request along with an anonymous RequestCallback2. That callback forwards the result or error
 * message to one ChatUpView method, nullable and unchecked. The two loading calls also clear the
 * view in onStart, while the create, random and verify calls leave it untouched. clear() passes
 * teardown to the model's clearSubscriptions.
 */
package jallalix

import app.jallalix.ChatUpView
import jallalix.model.ChatUpModel
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.ChatUpTabHomeBean
import cn.lannenia.peanut.bean.ChatUpTabListBean
import cn.lannenia.peanut.bean.CreateChatUpContentBean
import cn.lannenia.peanut.bean.CreateChatUpContentBody
import cn.lannenia.peanut.bean.RandomChatUpContentBean
import cn.lannenia.peanut.bean.VerifyChatUpBean
import request.RequestCallback2
import mvp.BasePresenter

class ChatUpPresenter(val mView: ChatUpView) :
    BasePresenter {

    /**
     * One model per presenter; its subscriptions are what clear() releases.
     */
    private val mJallaLixModel: ChatUpModel = ChatUpModel()

    override fun clear() {
        mJallaLixModel.clearSubscriptions()
    }

    /**
     * currentId, startId and pageSize go to the model unchanged, while isFirst is never sent and
     * is only echoed back to showTabList with the result.
     */
    fun getJallaLixList(currentId: Long, startId: Int, pageSize: Long, isFirst: Boolean) {
        mJallaLixModel.getJallaLixTabList(
            currentId,
            startId,
            pageSize,
            object : RequestCallback2<BasePageBean<ChatUpTabListBean>>() {
                // Clearing here instead of in onSuccess means a failed load still leaves the
                // content cleared, with only a tip message shown.
                override fun onStart() {
                    mView.clearContent()
                }

                override fun onError(msg: String?, code: String?) {
                    mView.showTipMessage(msg)
                }

                // result may be null and is passed on without a check.
                override fun onSuccess(result: BasePageBean<ChatUpTabListBean>?) {
                    mView.showTabList(result, isFirst)
                }
            })
    }

    fun getJallaLixTabInfo(tabId: Long, isFirst: Boolean) {
        mJallaLixModel.getJallaLixTabHome(tabId, object : RequestCallback2<ChatUpTabHomeBean>() {
            override fun onStart() {
                mView.clearContent()
            }

            // Errors here go to showErrorMessage, not showTipMessage as in getJallaLixList; content
            // is still cleared first.
            override fun onError(msg: String?, code: String?) {
                mView.showErrorMessage(msg)
            }

            override fun onSuccess(result: ChatUpTabHomeBean?) {
                mView.showTabHome(result, isFirst)
            }
        })
    }

    /**
     * Create, random and verify define no onStart, so current content stays on screen, and all
     * three report errors through showCreateError.
     */
    fun postCreateJallaLixContent(
        tabId: Long,
        body: CreateChatUpContentBody
    ) {
        mJallaLixModel.createJallaLixContent(
            tabId,
            body,
            object : RequestCallback2<CreateChatUpContentBean>() {
                override fun onError(msg: String?, code: String?) {
                    mView.showCreateError(msg)
                }

                override fun onSuccess(result: CreateChatUpContentBean?) {
                    mView.showCreateResult(result)
                }
            })
    }

    fun postRandomJallaLixContent(tabId: Long) {
        mJallaLixModel.getRandomJallaLixContent(tabId, object : RequestCallback2<RandomChatUpContentBean>() {
            override fun onError(msg: String?, code: String?) {
                mView.showCreateError(msg)
            }

            override fun onSuccess(result: RandomChatUpContentBean?) {
                mView.showRandomContent(result)
            }
        })
    }

    fun postVerifyJallaLix(tabId: Long){
        mJallaLixModel.getVerifyJallaLix(tabId, object : RequestCallback2<VerifyChatUpBean>() {
            override fun onError(msg: String?, code: String?) {
                mView.showCreateError(msg)
            }

            override fun onSuccess(result: VerifyChatUpBean?) {
                mView.showVerifyResult(result)
            }
        })
    }
}
