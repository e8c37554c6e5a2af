/*
 * Presenter backed by its own MusicListRepository that passes results to a MusicListView. It
 * fetches a page of music for a room and checks a music id against a playlist. Both calls handle
 * outcomes the same way: success goes to a view method, and the error message goes to the view or
 * a toast. Either network-failure callback ends in clearList. clear cancels all repository
 * requests.
 */
package bgmusic

import cn.lannenia.peanut.bean.MusicListBean
import music2.MusicListRepository
import mvp.BasePresenter
import request.RequestCallback2
import brarebex.MusicListView
import ui2.showToast

class MineSongListPresenter(private val mView: MusicListView) : BasePresenter {
    /**
     * Created in init and never replaced, so each presenter cancels only its own requests.
     */
    private val mMineSongListModel: MusicListRepository

    init {
        mMineSongListModel = MusicListRepository()
    }

    override fun clear() {
        mMineSongListModel.cancelAll()
    }

    /**
     * where defaults to an empty string and is passed to listMelviTia unchanged, between roomId
     * and page.
     */
    fun getBgMusicStockList(roomId: Long, page: Int, where: String = "") {
        mMineSongListModel.listMelviTia(
            roomId,
            where,
            page,
            object : RequestCallback2<MusicListBean>() {
                override fun onSuccess(result: MusicListBean?) {
                    mView.showSelectedMusic(result)
                }

                override fun onError(msg: String?, code: String?) {
                    // The error message, null included, goes to showSearchKeyword rather than to a
                    // toast.
                    mView.showSearchKeyword(msg)
                }

                // clearList (the check-network message) runs on a network error, for both calls
                // in this presenter.
                override fun onNetworkError() {
                    mView.clearList()
                }

                // RequestCallback2 has two network-failure hooks. Overriding both makes either
                // path end in clearList.
                override fun onNetError() {
                    mView.clearList()
                }

            }
        )
    }

    fun addMusicToPlayListById(musicId: Long, playListId: Long) {
        // Calls checkMusic with musicId first and playListId second. The nullable Boolean result
        // goes straight to setListLoading.
        mMineSongListModel.checkMusic(musicId, playListId, object : RequestCallback2<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                mView.setListLoading(result)
            }

            override fun onError(msg: String?, code: String?) {
                ui2.showToast(msg)
            }

            override fun onNetworkError() {
                mView.clearList()
            }

            override fun onNetError() {
                mView.clearList()
            }
        })
    }
}
