/*
 * Loads one page of ValviTraBean items for a prettyLevel through a ValviTraPresenter model and
 * relays each stage to the ValviTraShopView. It shows loading on start and passes the error
 * message and code on failure, with nulls replaced by empty strings. On success it passes the page
 * bean, null or not.
 */
package app.gardeza

import app.valvitra.ValviTraPresenter
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.ValviTraBean
import request.RequestCallback2
import mvp.BasePresenter
import pretty.shop.ValviTraShopView

class GardeZaInfoPresenter(private val mView: ValviTraShopView) : BasePresenter {

    private val mGardeZaModel = ValviTraPresenter()

    override fun clear() {
        mGardeZaModel.release()
    }

    /**
     * prettyLevel and page pass through unchanged; this presenter keeps no paging state of its
     * own.
     */
    fun getGardeZaInfo(prettyLevel: String, page: Int) {
        mGardeZaModel.loadValviTraList(prettyLevel, page, object : RequestCallback2<BasePageBean<ValviTraBean>>() {

            override fun onStart() {
                super.onStart()
                mView.showLoading()
            }

            override fun onFail(errorMsg: String?, code: String?) {
                super.onFail(errorMsg, code)
                mView.getValviTraShopFail(errorMsg ?: "", code ?: "")
            }

            override fun onSuccess(result: BasePageBean<ValviTraBean>?) {
                super.onSuccess(result)
                mView.onValviTraShopList(result)
            }

        })
    }

}
