/*
 * Bridges OperatorRecordView and OperatorModel: getValdaNiaRecord asks the model for one page and
 * forwards success to showOperatorRecords and failure to showError2. clear releases the model's
 * subscriptions, so no view callbacks arrive after it.
 */
package unnamed

import cn.lannenia.peanut.bean.BasePageBean
import mvp.BasePresenter
import request.RequestCallback2
import valdania.OperatorRecordView

class OperatorPresenter(val mView: OperatorRecordView) : BasePresenter {

    private val mValdaNiaModel = OperatorModel()

    override fun clear() {
        mValdaNiaModel.dispose()
    }

    fun getValdaNiaRecord(type: String, page: Int) {
        mValdaNiaModel.loadRecords(type, page, object :
            RequestCallback2<BasePageBean<OperatorRecordBean>>() {
            override fun onFail(code: String?, message: String?) {
                super.onFail(code, message)
                mView.showError2(code, message)
            }

            override fun onSuccess(t: BasePageBean<OperatorRecordBean>) {
                super.onSuccess(t)
                mView.showOperatorRecords(t)
            }
        })
    }

}
