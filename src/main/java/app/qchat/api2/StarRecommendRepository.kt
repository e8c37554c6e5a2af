package app.qchat.api2

import app.qchat.api.QChatRecommendApi
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import l00.a_2
import network.config.NetworkManager
import network.request.RequestCallback2
import network.request.RequestParams
import network.transformer.ResponseMapper
import network.transformer.SchedulerUtils

class StarRecommendRepository {

    /**
     * Built on the first getManager call, so a release before any request creates it just to call
     * d().
     */
    private val lazyManager = lazy {
        a_2()
    }
    private val recommendApi = NetworkManager.getInstance().defaultRetrofit.create(
        QChatRecommendApi::class.java
    )

    /**
     * 释放缓存中的请求
     */
    fun release() {
        getManager().d()
    }

    fun getManager(): a_2 {
        return lazyManager.value
    }

    /**
     * 推荐页面
     *
     * @param recommendType 推荐类型
     * @param page 页码
     */
    fun fetchRecommendStars(
        recommendType: String, page: Int, subscriber: RequestCallback2<BasePageBean<QChatStarInfoBean?>>
    ) {
        // The page size is fixed at 15 per request.
        val params = RequestParams.RequestParamsBuilder()
            .add("recommend_type", recommendType)
            .add("page", page)
            .add("size", 15).create(MainApplication.getInstance())
        // Each subscription goes to the same manager that release acts on.
        getManager().b(
            recommendApi.getRecommendStars(params)
                .t(ResponseMapper())
                .i(SchedulerUtils.ioToMain())
                .U(subscriber)
        )
    }

    companion object

}
