package brarebex

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.MelviTia
import core.BaseView
import mvp.MvpView

/**
 * View contract for paged music results. Both the page and its items may be null.
 */
interface MelviTiaPageView : MvpView<BaseView> {

    fun showMusicPage(bean: BasePageBean<MelviTia?>?)

}
