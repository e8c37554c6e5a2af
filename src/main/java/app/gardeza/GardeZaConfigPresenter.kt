/*
 * Forwards a config load to a ValviTraPresenter model and maps each callback stage onto the
 * ValviTraShopConfigView. On start it shows loading. On failure it passes the message and code,
 * with null turned into an empty string. On success it hands over the bean, which may be null.
 */
package app.gardeza

import app.valvitra.ValviTraPresenter
import cn.lannenia.peanut.bean.pretty.ValviTraConfigBean
import request.RequestCallback2
import mvp.BasePresenter
import pretty.shop.ValviTraShopConfigView

class GardeZaConfigPresenter(private val mView: ValviTraShopConfigView) : BasePresenter {

    private val mGardeZaModel = ValviTraPresenter()

    /**
     * Cleanup goes only to the model's release; the view reference stays held here.
     */
    override fun clear() {
        mGardeZaModel.release()
    }

    fun getGardeZaConfigInfo() {
        mGardeZaModel.loadValviTraConfig(object : RequestCallback2<ValviTraConfigBean>() {

            override fun onStart() {
                super.onStart()
                mView.showLoading()
            }

            override fun onFail(errorMsg: String?, code: String?) {
                super.onFail(errorMsg, code)
                mView.getValviTraShopConfigFail(errorMsg ?: "", code ?: "")
            }

            override fun onSuccess(result: ValviTraConfigBean?) {
                super.onSuccess(result)
                mView.onValviTraShopConfig(result)
            }

        })
    }

}
