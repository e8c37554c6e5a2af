package pretty.shop

import base.BaseView
import cn.lannenia.peanut.bean.pretty.ValviTraConfigBean
import mvp.MvpView

interface ValviTraShopConfigView : MvpView<BaseView> {
    fun onValviTraShopConfig(config: ValviTraConfigBean)
    /**
     * Both failure arguments default to empty strings when not supplied.
     */
    fun getValviTraShopConfigFail(msg: String = "", code: String = "")
}
