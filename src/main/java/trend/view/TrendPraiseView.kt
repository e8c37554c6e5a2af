package trend.view

import base.BaseView
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.TrendPraiseUsersBean
import mvp.MvpView

interface TrendPraiseView : MvpView<BaseView> {
    /**
     * result may be null, so the implementation must handle a missing page.
     */
    fun showPraiseUsers(result: BasePageBean<TrendPraiseUsersBean>?, isRefresh: Boolean)
    fun showPraiseError(error: String?)
}
