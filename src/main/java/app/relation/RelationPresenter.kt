/*
 * Loads two paged lists, followed users and visitors of the streamer card, and sends backpack
 * gifts. Each method builds query params with the app context and creates an HttpClient request
 * whose JsonRequest names the expected response type. It then passes that request and the caller's
 * callback to execute, inherited from RequestExecutor, which was built with the given
 * LifecycleProvider.
 */
package app.relation

import app.util.AppContextHolder
import executor.RequestExecutor
import app.network.callback.ResponseCallback
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.SlideCardVisitorsBean
import com.trello.rxlifecycle3.LifecycleProvider
import http.HttpClient
import http.JsonRequest
import request.RequestParams.RequestParamsBuilder

/**
 * description ： 我关注的人Presenter
 */
class RelationPresenter<E>(lifecycleProvider: LifecycleProvider<E>) : RequestExecutor(lifecycleProvider) {

    // 获取我关注的人列表
    fun loadAttentions(type: String, page: Int, callback: ResponseCallback<BasePageBean<FansBean>>) {
        // Page size is fixed at 20, and the caller advances page. For example, page 2 asks for
        // items 21 to 40 if pages start at 1.
        val params = RequestParamsBuilder()
            .add("type", type)
            .add("page", page)
            .add("size", 20)
            .build(AppContextHolder.getAppContext())
        // The JsonRequest names the BasePageBean wrapper and the FansBean item type, matching the
        // callback's BasePageBean<FansBean>.
        execute(HttpClient.getInstance().request(
            "api/auth/attentions",
            params,
            JsonRequest(BasePageBean::class.java, FansBean::class.java)
        ), callback)
    }

    /**
     * 主播名片 访客列表
     */
    fun loadVisitors(total: Int, page: Int, callback: ResponseCallback<BasePageBean<SlideCardVisitorsBean>>) {
        // Uses the same fixed size of 20 as loadAttentions. total is forwarded exactly as the
        // caller gives it.
        val params = RequestParamsBuilder()
            .add("page", page)
            .add("total", total)
            .add("size", 20)
            .build(AppContextHolder.getAppContext())
        // The wrapper and item types given here must match the callback's
        // BasePageBean<SlideCardVisitorsBean>.
        execute(HttpClient.getInstance().request(
            "api/auth/video/card/visitors",
            params,
            JsonRequest(BasePageBean::class.java, SlideCardVisitorsBean::class.java)
        ),
            callback
        )
    }

    /**
     * 背包岛送礼物
     * @param backPackDataId 背包礼物的id
     * @param targetUid 接收人的id
     */
    fun giveBackpackItem(backPackDataId: Long, targetUid: Long, callback: ResponseCallback<Any>) {
        // Both ids are sent as Long values under snake_case keys, with no paging params.
        val params = RequestParamsBuilder()
            .add("back_pack_data_id", backPackDataId)
            .add("target_uid", targetUid)
            .build(AppContextHolder.getAppContext())
        // The result type is Any, matching the callback, so the caller only learns whether the
        // gift went through.
        execute(HttpClient.getInstance().request(
            "api/auth/back_packs/give",
            params,
            JsonRequest(Any::class.java)
        ), callback)
    }

}
