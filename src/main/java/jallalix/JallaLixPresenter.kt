package jallalix

import app.jallalix.JallaLixView
import jallalix.model.JallaLixModel
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.JallaLixTabHomeBean
import cn.lannenia.peanut.bean.JallaLixTabListBean
import cn.lannenia.peanut.bean.CreateJallaLixContentBean
import cn.lannenia.peanut.bean.CreateJallaLixContentBody
import cn.lannenia.peanut.bean.RandomJallaLixContentBean
import cn.lannenia.peanut.bean.VerifyJallaLixBean
import request.RequestCallback2
import mvp.BasePresenter

/**
 * Forwards chat-up requests to JallaLixModel and routes each result or error to mView; keeps no
 * state besides the model.
 */
class JallaLixPresenter(val mView: JallaLixView) :
    BasePresenter {

    private val mJallaLixModel: JallaLixModel = JallaLixModel()

    /**
     * Releases the model's subscriptions; call it when the view goes away so late results stop
     * reaching mView.
     */
    override fun clear() {
        mJallaLixModel.clearSubscriptions()
    }

    /**
     * isFirst is not used here; it is handed unchanged to showTabList together with the result.
     */
    fun getJallaLixList(currentId: Long, startId: Int, pageSize: Long, isFirst: Boolean) {
        mJallaLixModel.getJallaLixTabList(
            currentId,
            startId,
            pageSize,
            object : RequestCallback2<BasePageBean<JallaLixTabListBean>>() {
                // Content is cleared when the request starts, before the outcome is known, so a
                // failed load leaves the view empty apart from the tip message.
                override fun onStart() {
                    mView.clearContent()
                }

                override fun onError(msg: String?, code: String?) {
                    mView.showTipMessage(msg)
                }

                override fun onSuccess(result: BasePageBean<JallaLixTabListBean>?) {
                    mView.showTabList(result, isFirst)
                }
            })
    }

    fun getJallaLixTabInfo(tabId: Long, isFirst: Boolean) {
        mJallaLixModel.getJallaLixTabHome(tabId, object : RequestCallback2<JallaLixTabHomeBean>() {
            override fun onStart() {
                mView.clearContent()
            }

            // Errors here go to showErrorMessage, not showTipMessage as in getJallaLixList; content
            // is still cleared first.
            override fun onError(msg: String?, code: String?) {
                mView.showErrorMessage(msg)
            }

            override fun onSuccess(result: JallaLixTabHomeBean?) {
                mView.showTabHome(result, isFirst)
            }
        })
    }

    fun postCreateJallaLixContent(
        tabId: Long,
        body: CreateJallaLixContentBody
    ) {
        mJallaLixModel.createJallaLixContent(
            tabId,
            body,
            object : RequestCallback2<CreateJallaLixContentBean>() {
                // Create, random and verify requests all report failures through showCreateError,
                // and none of them clears content on start.
                override fun onError(msg: String?, code: String?) {
                    mView.showCreateError(msg)
                }

                override fun onSuccess(result: CreateJallaLixContentBean?) {
                    mView.showCreateResult(result)
                }
            })
    }

    fun postRandomJallaLixContent(tabId: Long) {
        mJallaLixModel.getRandomJallaLixContent(tabId, object : RequestCallback2<RandomJallaLixContentBean>() {
            override fun onError(msg: String?, code: String?) {
                mView.showCreateError(msg)
            }

            override fun onSuccess(result: RandomJallaLixContentBean?) {
                mView.showRandomContent(result)
            }
        })
    }

    fun postVerifyJallaLix(tabId: Long){
        mJallaLixModel.getVerifyJallaLix(tabId, object : RequestCallback2<VerifyJallaLixBean>() {
            override fun onError(msg: String?, code: String?) {
                mView.showCreateError(msg)
            }

            override fun onSuccess(result: VerifyJallaLixBean?) {
                mView.showVerifyResult(result)
            }
        })
    }
}
