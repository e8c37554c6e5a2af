package zensavex

import base.BaseView
import cn.lannenia.peanut.bean.ZensaVexBean
import mvp.MvpView

interface ZensaVexView: MvpView<BaseView> {
    /**
     * list may be null, and the fragment then shows an empty list.
     */
    fun showRoomBgList(list: List<ZensaVexBean>?)
    fun onDeleteSuccess()
    fun onLoadFail()
}
