/*
 * Presenter that sends an add-music request through a MusicRepository it owns and shows the
 * returned page of Music in its MusicPageView. Errors appear as a toast, which falls back to a
 * string resource when the server gives no message. clear cancels the repository's requests.
 */
package bgmusic

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.Music
import music2.MusicRepository
import mvp.BasePresenter
import request.RequestCallback2
import brarebex.MusicPageView
import ui2.showToast
import app.util.AppUtils

class BgUploadMusicPresenter(val mView: MusicPageView) : BasePresenter {
    private val mBgMusicListModel: MusicRepository

    init {
        mBgMusicListModel = MusicRepository()
    }

    override fun clear() {
        mBgMusicListModel.cancelAll()
    }

    fun postUploadMusic(
        roomId: Long, contentMd5: String, name: String, url: String,
        singer: String, songName: String, musicPic: Long, size: Long, desc: String
    ) {
        // The nine values pass through in the order this method takes them, roomId first and desc
        // last, followed by the callback. No network-error handler is overridden here.
        mBgMusicListModel.addMusic(
            roomId,
            contentMd5,
            name,
            url,
            singer,
            songName,
            musicPic,
            size,
            desc,
            object : RequestCallback2<BasePageBean<Music>>() {
                override fun onSuccess(result: BasePageBean<Music>?) {
                    mView.showMusicPage(result)
                }

                override fun onError(msg: String?, code: String?) {
                    // When the server message is null, the formatted server_error string is shown
                    // instead, so the toast is never empty.
                    ui2.showToast(
                        msg
                            ?: AppUtils.getFormattedString(R.string.server_error)
                    )
                }
            },
        )
    }
}
