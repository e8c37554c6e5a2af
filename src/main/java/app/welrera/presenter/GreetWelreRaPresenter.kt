/*
 * Sends an edit of an existing note through WelreRaRepository.editNote and reports back to
 * WelreRaActionView. A null id makes postGreetWelreRa do nothing. Success calls onWelreRaDeleted
 * without passing any data, failure only shows a toast with the message, and clear cancels the
 * repository's requests.
 */
package app.welrera.presenter

import mvp.BasePresenter
import request.RequestCallback2
import app.garmeria.WelreRaRepository
import app.jalretec.WelreRaActionView
import cn.lannenia.peanut.bean.IssueWelreRaBody
import ui2.showToast

class GreetWelreRaPresenter(val mIGreetWelreRaView: WelreRaActionView) : BasePresenter {
    private val mModel = WelreRaRepository()
    override fun clear() {
        mModel.cancel()
    }

    /**
     * 编辑小纸条
     * @param id      编辑小纸条id
     * @param issueWelreRaBody    发送小纸条数据
     */
    fun postGreetWelreRa(id: Long?, issueWelreRaBody: IssueWelreRaBody) {
        id?.let {
            mModel.editNote(id, issueWelreRaBody, object : RequestCallback2<Any>() {
                override fun onSuccess(bean: Any?) {
                    mIGreetWelreRaView.onWelreRaDeleted()
                }

                override fun onFailure(message: String?, detail: String?) {
                    showToast(message)
                }
            })
        }
    }
}
