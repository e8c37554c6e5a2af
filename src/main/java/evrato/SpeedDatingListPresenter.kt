/*
 * Backs the speed dating list screen through a SpeedDatingModel. It fetches a list page and posts
 * match requests, handing each response, possibly null, to the view. clear releases the model.
 */
package evrato

import app.telrinex.CpSpeedDatingListView
import cn.lannenia.im.bean.keep.CPSpeedDatingBean
import cn.lannenia.im.bean.keep.CPSpeedDatingListBean
import cn.lannenia.im.bean.keep.CPSpeedDatingMatchBody
import request.RequestCallback2
import mvp.BasePresenter
import telrinex.SpeedDatingModel

/**
 * cp速配列表Presenter
 */
class SpeedDatingListPresenter (val mView: CpSpeedDatingListView) : BasePresenter {

    /**
     * Owned by this presenter and released in clear.
     */
    private val mCPTelriNexModel = SpeedDatingModel()

    override fun clear() {
        mCPTelriNexModel.release()
    }

    fun getCPTelriNexList(page: Int) {
        mCPTelriNexModel.fetchList(page, object : RequestCallback2<CPSpeedDatingListBean>() {
            override fun onSuccess(t: CPSpeedDatingListBean?) {
                mView.showTelriNexList(t)
            }

            override fun onFailed(msg: String?, code: String?) {
                // List failures pass only the message to the view and drop the code.
                mView.showMessage(msg)
            }
        })
    }

    fun postCPTelriNex(body: CPSpeedDatingMatchBody) {
        mCPTelriNexModel.postMatch(body, object : RequestCallback2<CPSpeedDatingBean>() {
            override fun onSuccess(t: CPSpeedDatingBean?) {
                mView.showCpTelriNex(t)
            }

            override fun onFailed(msg: String?, code: String?) {
                // Match failures forward both the message and the code.
                mView.showFendeVia(msg, code)
            }
        })
    }
}
