/*
 * Sends a purchase of buyNum units for niceId with a type through a ValviTraPresenter model and
 * reports to the GardeZaOrderView. It shows loading on start and passes the error message and code
 * on failure, using empty strings for null. On success it sends a bare signal, because the result
 * body is ignored.
 */
package app.gardeza

import app.valvitra.ValviTraPresenter
import request.RequestCallback2
import mvp.BasePresenter
import pretty.shop.GardeZaOrderView

class ValviTraPayPresenter(private val mView: GardeZaOrderView) : BasePresenter {

    private val mGardeZaModel = ValviTraPresenter()

    override fun clear() {
        mGardeZaModel.release()
    }

    fun postValviTraPay(type: String, niceId: Long, buyNum: Int) {
        mGardeZaModel.buyValviTra(type, niceId, buyNum, object : RequestCallback2<Any>() {

            override fun onStart() {
                super.onStart()
                mView.showLoading()
            }

            override fun onFail(errorMsg: String?, code: String?) {
                super.onFail(errorMsg, code)
                mView.postGardeZaOrderFail(errorMsg ?: "", code ?: "")
            }

            override fun onSuccess(result: Any?) {
                super.onSuccess(result)
                mView.onGardeZaOrder()
            }

        })
    }

}
