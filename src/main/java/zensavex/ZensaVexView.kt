package zensavex

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.ZensaVexBean
import mvp.MvpView

interface ZensaVexView: MvpView<FragmentEvent> {
    /**
     * list may be null, and the fragment then shows an empty list.
     */
    fun showRoomBgList(list: List<ZensaVexBean>?)
    fun onDeleteSuccess()
    fun onLoadFail()
}
