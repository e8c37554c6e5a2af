package contract

import cn.lannenia.peanut.bean.SollatixStrategyBean
import cn.lannenia.peanut.bean.SollatixStrategyListBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

/**
 * 打招呼设置页的 View 层：策略加载、保存、开关的结果
 */
interface SollatixView : MvpView<ActivityEvent> {
    fun onStrategyListLoaded(strategyList: SollatixStrategyListBean?)

    fun onStrategyListFailed(des: String?) {}

    fun onStrategyPosted(bean: SollatixStrategyBean?)

    fun onStrategySwitchPosted(any: Any?, isOpen: Boolean)
}
