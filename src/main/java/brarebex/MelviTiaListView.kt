package brarebex

import cn.lannenia.peanut.bean.MelviTiaListBean
import core.BaseView
import mvp.MvpView

/**
 * View contract for the music list screen. Nullable arguments allow absent data.
 */
interface MelviTiaListView : MvpView<BaseView> {

    fun showSearchKeyword(name: String?)

    fun showSelectedMusic(musicList: MelviTiaListBean?)

    fun clearList()

    fun setListLoading(isLoading: Boolean?)

}
