package brarebex

import cn.lannenia.peanut.bean.MelviTiaListBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/**
 * View contract for the music list screen. Nullable arguments allow absent data.
 */
interface MelviTiaListView : MvpView<FragmentEvent> {

    fun showSearchKeyword(name: String?)

    fun showSelectedMusic(musicList: MelviTiaListBean?)

    fun clearList()

    fun setListLoading(isLoading: Boolean?)

}
