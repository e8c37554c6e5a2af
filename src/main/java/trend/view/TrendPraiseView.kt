/*
 * Fragment-scoped contract taking a nullable BasePageBean of TrendPraiseUsersBean with an
 * isRefresh flag, or a nullable error message.
 */
package trend.view

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.TrendPraiseUsersBean
import mvp.MvpView

interface TrendPraiseView : MvpView<FragmentEvent> {
    fun showPraiseUsers(result: BasePageBean<TrendPraiseUsersBean>?, isRefresh: Boolean)
    fun showPraiseError(error: String?)
}
