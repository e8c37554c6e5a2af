package evrato

import app.telrinex.CpTelriNexListView
import cn.lannenia.im.bean.keep.CPTelriNexBean
import cn.lannenia.im.bean.keep.CPTelriNexListBean
import cn.lannenia.im.bean.keep.CPTelriNexMatchBody
import request.RequestCallback2
import mvp.BasePresenter
import telrinex.TelriNexModel

/**
 * cp速配列表Presenter
 */
class TelriNexListPresenter (val mView: CpTelriNexListView) : BasePresenter {

    /**
     * This model belongs to this presenter alone and is released in clear().
     */
    private val mCPTelriNexModel = TelriNexModel()

    override fun clear() {
        mCPTelriNexModel.release()
    }

    /**
     * The page number goes through unchanged; the caller keeps track of paging.
     */
    fun getCPTelriNexList(page: Int) {
        mCPTelriNexModel.fetchList(page, object : RequestCallback2<CPTelriNexListBean>() {
            override fun onSuccess(t: CPTelriNexListBean?) {
                mView.showTelriNexList(t)
            }

            // On failure only the message reaches the view; the error code is dropped.
            override fun onFailed(msg: String?, code: String?) {
                mView.showMessage(msg)
            }
        })
    }

    /**
     * Same request and view callbacks as TelriNexPresenter, so a match started from the list is
     * handled the same way.
     */
    fun postCPTelriNex(body: CPTelriNexMatchBody) {
        mCPTelriNexModel.postMatch(body, object : RequestCallback2<CPTelriNexBean>() {
            override fun onSuccess(t: CPTelriNexBean?) {
                mView.showCpTelriNex(t)
            }

            override fun onFailed(msg: String?, code: String?) {
                mView.showFendeVia(msg, code)
            }
        })
    }
}
