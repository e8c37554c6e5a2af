/*
 * Fragment view contract receiving one possibly null page of ValviTraBean shop items, or a failure
 * with message and code.
 */
package pretty.shop

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.ValviTraBean
import mvp.MvpView

interface ValviTraShopView : MvpView<FragmentEvent> {
    fun onValviTraShopList(page: BasePageBean<ValviTraBean>?)
    fun getValviTraShopFail(msg: String = "", code: String = "")
}
