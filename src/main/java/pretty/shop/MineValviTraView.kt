/*
 * Fragment view contract receiving one possibly null page of MineValviTraBean items, or a failure
 * with message and code.
 */
package pretty.shop

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.MineValviTraBean
import mvp.MvpView

interface MineValviTraView : MvpView<FragmentEvent> {
    fun onMineValviTraList(page: BasePageBean<MineValviTraBean>?)
    fun postMineValviTraListFail(msg: String = "", code: String = "")
}
