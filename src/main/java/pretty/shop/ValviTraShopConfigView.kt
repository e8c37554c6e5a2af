/*
 * Fragment view contract receiving a possibly null ValviTraConfigBean, or a failure with message
 * and code.
 */
package pretty.shop

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.pretty.ValviTraConfigBean
import mvp.MvpView

interface ValviTraShopConfigView : MvpView<FragmentEvent> {
    fun onValviTraShopConfig(config: ValviTraConfigBean?)
    fun getValviTraShopConfigFail(msg: String = "", code: String = "")
}
