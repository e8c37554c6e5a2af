package notice

import cn.lannenia.peanut.MainApplication
import network.config.NetworkManager
import request.RequestParams
import subscriber.ApiCallback
import transformer.ResponseMapper
import transformer.SchedulerUtils
import app.videocard.VideoCardNoticeApi

class NoticeManager {

    /**
     * The service is created on the first call to sendNotice or clearNotices.
     */
    private val serviceLazy = lazy { l00.a_2() }

    private val noticeApi: VideoCardNoticeApi = NetworkManager.getInstance().buildClient().create(VideoCardNoticeApi::class.java)

    fun getService(): l00.a_2 {
        return serviceLazy.value
    }

    /**
     * noticeFlag is sent as the "notice" parameter, and the result goes to subscriber. The built
     * request is handed to the same lazily created service that clearNotices acts on.
     */
    fun sendNotice(noticeFlag: Int, subscriber: ApiCallback<Any>) {
        val map: MutableMap<String, Any> = RequestParams.RequestParamsBuilder()
            .add("notice", noticeFlag)
            .build(MainApplication.getInstance())
        getService().b(
            noticeApi.setNotice(map)
                .t(ResponseMapper())
                .i(SchedulerUtils.io())
                .E(k00.b_2.c())
                .U(subscriber)
        )
    }

    /**
     * 取消全部请求
     */
    fun clearNotices() {
        getService().d()
    }
}
