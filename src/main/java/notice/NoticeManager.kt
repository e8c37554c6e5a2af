/*
 * Sends a notice flag to the server through the video-card notice API. Each subscription goes into
 * one shared CompositeDisposable, so clearNotices cancels every request still in flight.
 */
package notice

import cn.lannenia.peanut.MainApplication
import network.config.NetworkManager
import request.RequestParams
import callback.ApiCallback
import rx.ResponseMapper
import rx.SchedulerUtils
import app.videocard.VideoCardNoticeApi
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AndroidSchedulers

class NoticeManager {

    /**
     * Created on first use. clear() disposes the held subscriptions but, unlike dispose(), leaves
     * the container open for later sendNotice calls.
     */
    private val serviceLazy = lazy { CompositeDisposable() }

    private val noticeApi: VideoCardNoticeApi = NetworkManager.getInstance().buildClient().create(VideoCardNoticeApi::class.java)

    fun getService(): CompositeDisposable {
        return serviceLazy.value
    }

    /**
     * The body is the "notice" value plus whatever the builder adds. The network call runs on the
     * io scheduler, and the callback is delivered on the main thread.
     */
    fun sendNotice(noticeFlag: Int, subscriber: ApiCallback<Any>) {
        val map: MutableMap<String, Any> = RequestParams.RequestParamsBuilder()
            .add("notice", noticeFlag)
            .build(MainApplication.getInstance())
        getService().add(
            noticeApi.setNotice(map)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 取消全部请求
     */
    fun clearNotices() {
        getService().clear()
    }
}
