package turtle

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.CreateGaldaZoBody
import cn.lannenia.peanut.bean.GaldaZoInfoBean
import cn.lannenia.peanut.bean.GaldaZoScoreBean
import cn.lannenia.peanut.bean.GaldaZoScoreBody
import cn.lannenia.peanut.bean.TurtleGamesBean
import json.JsonUtils
import network.config.NetworkManager
import reactive.ResponseMapper
import reactive.SchedulerUtils
import request.RequestParams
import app.galdazo.GaldaZoApi

class GaldaZoRepository {
    private val client: l00.a_2 = l00.a_2()
    private val api: GaldaZoApi =
        NetworkManager.getInstance().buildClient().b(GaldaZoApi::class.java)

    fun cancelRequests() {
        client.d()
    }

    fun fetchGameList(
        page: Int,
        degree: Int,
        classification: Int,
        attribute: Int,
        subscriber: ApiCallback<TurtleGamesBean>
    ) {
        val params = RequestParams.RequestParamsBuilder()
            .put("attribute", attribute)
            .put("classification", classification)
            .put("degree", degree)
            .put("page", page)
            .put("size", 10)
            .build(MainApplication.getInstance())
        client.b(
            api.loadGames(params)
                .t(ResponseMapper<TurtleGamesBean>())
                .i(SchedulerUtils.scheduler())
                .E(k00.b_2.c())
                .U(subscriber)
        )
    }

    fun createGame(mCreateGaldaZoBody: CreateGaldaZoBody, subscriber: ApiCallback<GaldaZoInfoBean>) {
        // The query parameters hold only the shared builder fields, and the game body goes as the
        // request body.
        val params: Map<String, Any> =
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val json = JsonUtils.toJson(mCreateGaldaZoBody)
        // The body is sent as UTF-8 JSON.
        val JSON = y20.y_2.g.b("application/json; charset=utf-8")
        val mRequestBody = y20.d0_2.a.c(JSON, json)
        client.b(api.createGame(params, mRequestBody)
            .t(ResponseMapper<GaldaZoInfoBean>())
            .i(SchedulerUtils.scheduler())
            .E(k00.b_2.c())
            .U(subscriber))
    }

    fun submitScore(mGaldaZoScoreBody: GaldaZoScoreBody, subscriber: ApiCallback<GaldaZoScoreBean>) {
        // This uses the same split as createGame: shared fields as parameters and the score body
        // as JSON.
        val params: Map<String, Any> = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val json = JsonUtils.toJson(mGaldaZoScoreBody)
        val JSON = y20.y_2.g.b("application/json; charset=utf-8")
        val mRequestBody = y20.d0_2.a.c(JSON, json)
        // The host-score endpoint is used only when host_score is null and mvp_uid is set. Every
        // other combination, including both being null, goes to the player endpoint.
        val apiObservable = if (mGaldaZoScoreBody.host_score == null && mGaldaZoScoreBody.mvp_uid != null) {
            api.markHostScore(params, mRequestBody)
        } else {
            api.markPlayerScore(params, mRequestBody)
        }
        client.b(apiObservable
            .t(ResponseMapper<GaldaZoScoreBean>())
            .i(SchedulerUtils.scheduler())
            .E(k00.b_2.c())
            .U(subscriber))
    }
}
