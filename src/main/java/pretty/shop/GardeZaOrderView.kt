package pretty.shop

import base.BaseView
import mvp.MvpView

interface GardeZaOrderView : MvpView<BaseView> {
    fun onGardeZaOrder()
    /**
     * Both failure arguments default to empty strings when not supplied.
     */
    fun postGardeZaOrderFail(msg: String = "", code: String = "")
}
