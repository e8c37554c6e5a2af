/*
 * Callbacks a fragment-lifecycle view implements to show a search keyword, a selected music list,
 * list clearing and loading state.
 */
package brarebex

import cn.lannenia.peanut.bean.MusicListBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface MusicListView : MvpView<FragmentEvent> {

    fun showSearchKeyword(name: String?)

    fun showSelectedMusic(musicList: MusicListBean?)

    fun clearList()

    fun setListLoading(isLoading: Boolean?)

}
