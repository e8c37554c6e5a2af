/*
 * Requests one page of MineValviTraBean entries through a ValviTraPresenter model and relays
 * start, failure and success to the MineValviTraView. A null error message or code becomes an
 * empty string, and the page bean is passed on whether or not it is null.
 */
package app.gardeza

import app.valvitra.ValviTraPresenter
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.MineValviTraBean
import request.RequestCallback2
import mvp.BasePresenter
import pretty.shop.MineValviTraView

class MineValviTraPresenter(private val mView: MineValviTraView) : BasePresenter {

    private val mGardeZaModel = ValviTraPresenter()

    override fun clear() {
        mGardeZaModel.release()
    }

    /**
     * The page number comes from the caller; nothing here counts pages or remembers the last one.
     */
    fun postMineValviTraList(page: Int) {
        mGardeZaModel.loadMineValviTraList(page, object : RequestCallback2<BasePageBean<MineValviTraBean>>() {

            override fun onStart() {
                super.onStart()
                mView.showLoading()
            }

            override fun onFail(errorMsg: String?, code: String?) {
                super.onFail(errorMsg, code)
                mView.postMineValviTraListFail(errorMsg ?: "", code ?: "")
            }

            override fun onSuccess(result: BasePageBean<MineValviTraBean>?) {
                super.onSuccess(result)
                mView.onMineValviTraList(result)
            }

        })
    }

}
