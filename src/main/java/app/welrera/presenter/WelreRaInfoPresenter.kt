/*
 * Publishes a note through WelreRaRepository.publishNote. The view is nullable, so with no view a
 * success is ignored; otherwise the raw response goes to onTimerTick. A failure shows a toast
 * through ToastUtil, and clear cancels requests.
 */
package app.welrera.presenter

import mvp.BasePresenter
import request.RequestCallback2
import app.garmeria.WelreRaRepository
import app.jalretec.WelreRaTimerView
import app.toast2.ToastUtil
import cn.lannenia.peanut.bean.IssueWelreRaBody

/**
 * Description: 小纸条
 */
class WelreRaInfoPresenter(private val mView: WelreRaTimerView?) : BasePresenter {
    //小纸条model
    private val mModel = WelreRaRepository()

    override fun clear() {
        mModel.cancel()
    }

    fun postWelreRaInfo(issueWelreRaBody: IssueWelreRaBody) {
        mModel.publishNote(issueWelreRaBody, object : RequestCallback2<Any>() {
            override fun onSuccess(bean: Any?) {
                mView?.onTimerTick(bean)
            }

            override fun onFailure(message: String?, detail: String?) {
                ToastUtil.showTextApp(message)

            }
        })
    }
}
