/*
 * Screen callbacks bound to activity lifecycle events; loading, saving and switch results must be
 * handled.
 */
package contract

import cn.lannenia.peanut.bean.GreetingStrategyBean
import cn.lannenia.peanut.bean.GreetingStrategyListBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

/**
 * 打招呼设置页的 View 层：策略加载、保存、开关的结果
 */
interface GreetingView : MvpView<ActivityEvent> {
    fun onStrategyListLoaded(strategyList: GreetingStrategyListBean?)

    /**
     * Has an empty default, so implementers may ignore load failures.
     */
    fun onStrategyListFailed(des: String?) {}

    fun onStrategyPosted(bean: GreetingStrategyBean?)

    fun onStrategySwitchPosted(any: Any?, isOpen: Boolean)
}
