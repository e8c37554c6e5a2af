package brarebex

import cn.lannenia.peanut.bean.MelviTiaListBean
import core.BaseView
import mvp.MvpView

/**
 * View contract for the music play screen. Nullable arguments allow absent data.
 */
interface MelviTiaPlayView : MvpView<BaseView> {

    fun showMusicList(musicList: MelviTiaListBean?)

    fun showPlayState(isPlaying: Boolean?)

    fun showMusicName(name: String?)

    fun showEmpty3()

    fun setLoading(isLoading: Boolean?)
}
