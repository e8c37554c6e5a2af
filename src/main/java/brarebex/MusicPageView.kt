/*
 * Single callback a fragment-lifecycle view implements to display one possibly null page of music
 * items.
 */
package brarebex

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.Music
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface MusicPageView : MvpView<FragmentEvent> {

    fun showMusicPage(bean: BasePageBean<Music>?)

}
