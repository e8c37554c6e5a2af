/*
 * Callbacks a fragment-lifecycle view implements to show a music list, play state, track name, an
 * empty state and loading.
 */
package brarebex

import cn.lannenia.peanut.bean.MusicListBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface MusicPlayView : MvpView<FragmentEvent> {

    fun showMusicList(musicList: MusicListBean?)

    fun showPlayState(isPlaying: Boolean?)

    fun showMusicName(name: String?)

    fun showEmpty3()

    fun setLoading(isLoading: Boolean?)
}
