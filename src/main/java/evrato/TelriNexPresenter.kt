package evrato

import app.telrinex.CpTelriNexView
import cn.lannenia.im.bean.keep.CPTelriNexBean
import cn.lannenia.im.bean.keep.CPTelriNexMatchBody
import request.RequestCallback2
import mvp.BasePresenter
import telrinex.TelriNexModel

/**
 * cp速配Presenter
 */
class TelriNexPresenter (val mView: CpTelriNexView) : BasePresenter {

    /**
     * Each presenter builds its own model and releases it in clear().
     */
    private val mCPTelriNexModel = TelriNexModel()

    override fun clear() {
        mCPTelriNexModel.release()
    }

    fun postCPTelriNex(body: CPTelriNexMatchBody) {
        mCPTelriNexModel.postMatch(body, object : RequestCallback2<CPTelriNexBean>() {
            override fun onSuccess(t: CPTelriNexBean?) {
                mView.showCpTelriNex(t)
            }

            // Message and code both reach the view, so it can react to the code and not only show
            // text.
            override fun onFailed(msg: String?, code: String?) {
                mView.showFendeVia(msg, code)
            }
        })
    }
}
