/*
 * Posts a speed dating match through a SpeedDatingModel. Success goes to showCpTelriNex and
 * failure, with message and code, goes to showFendeVia. clear releases the model.
 */
package evrato

import app.telrinex.CpSpeedDatingView
import cn.lannenia.im.bean.keep.CPSpeedDatingBean
import cn.lannenia.im.bean.keep.CPSpeedDatingMatchBody
import request.RequestCallback2
import mvp.BasePresenter
import telrinex.SpeedDatingModel

/**
 * cp速配Presenter
 */
class SpeedDatingPresenter (val mView: CpSpeedDatingView) : BasePresenter {

    /**
     * Owned by this presenter and released in clear.
     */
    private val mCPTelriNexModel = SpeedDatingModel()

    override fun clear() {
        mCPTelriNexModel.release()
    }

    fun postCPTelriNex(body: CPSpeedDatingMatchBody) {
        mCPTelriNexModel.postMatch(body, object : RequestCallback2<CPSpeedDatingBean>() {
            override fun onSuccess(t: CPSpeedDatingBean?) {
                mView.showCpTelriNex(t)
            }

            override fun onFailed(msg: String?, code: String?) {
                mView.showFendeVia(msg, code)
            }
        })
    }
}
