/*
 * Presenter that sends requests through a MusicRepository it creates itself and passes each
 * outcome to the MusicPlayView it was given. Each public method starts one repository call with an
 * anonymous RequestCallback2. The success, error and network-error branches of that callback each
 * pick a view method or a toast. clear asks the repository to cancel all of its requests.
 */
package bgmusic

import cn.lannenia.peanut.bean.MusicListBean
import music2.MusicRepository
import mvp.BasePresenter
import request.RequestCallback2
import brarebex.MusicPlayView
import ui2.showToast

class BgMusicPlayListPresenter(val mView: MusicPlayView) : BasePresenter {
    /**
     * Owned by this presenter alone and created in init, so clear cancels only the requests this
     * presenter started.
     */
    private val mBgMusicPlayListModel: MusicRepository

    init {
        mBgMusicPlayListModel = MusicRepository()
    }

    override fun clear() {
        mBgMusicPlayListModel.cancelAll()
    }

    /**
     * The list result, null included, goes to showMusicList unchanged. The error message, also
     * possibly null, goes to showMusicName rather than to a toast.
     */
    fun getBgMusicPlayList(roomId: Long, page: Int) {
        mBgMusicPlayListModel.listMusic(
            roomId,
            page,
            object : RequestCallback2<MusicListBean>() {
                override fun onSuccess(result: MusicListBean?) {
                    mView.showMusicList(result)
                }

                override fun onError(msg: String?, code: String?) {
                    mView.showMusicName(msg)
                }

                // Every request in this presenter calls showEmpty3 (the check-network message) on a network error.
                override fun onNetworkError() {
                    mView.showEmpty3()
                }

            })
    }


    fun getTopBgMusic(musicId: Long) {
        // Sends removeMusic for musicId and hands the nullable Boolean result straight to
        // setLoading.
        mBgMusicPlayListModel.removeMusic(musicId, object : RequestCallback2<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                mView.setLoading(result)
            }

            override fun onError(msg: String?, code: String?) {
                // A null message is skipped, so the user sees nothing for that error.
                if (msg != null) showToast(msg)
            }

            override fun onNetworkError() {
                mView.showEmpty3()
            }


        })
    }

    fun deleteMusicById(musicId: Long) {
        // Sends queryMusic for musicId, and its nullable Boolean result goes to showPlayState.
        mBgMusicPlayListModel.queryMusic(musicId, object : RequestCallback2<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                mView.showPlayState(result)
            }

            override fun onError(msg: String?, code: String?) {
                if (msg != null) showToast(msg)
            }

            override fun onNetworkError() {
                mView.showEmpty3()
            }


        })
    }
}
