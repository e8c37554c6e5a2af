package lantaren.mike

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.room.MikeResult
import model.RequestExecutor
import network.config.NetworkManager
import request.RequestParams
import request.RequestTransformer
import rxutil.SchedulerUtils
import app.util.JsonBuilder
import y20.d0_2
import y20.y_2

class MikeModel : RequestExecutor() {
    private val apiService: MikeApi = NetworkManager.getInstance().buildClient().b(MikeApi::class.java)
    private val disposables = l00.a_2()

    fun cancelAll() {
        disposables.d()
    }


    /**
     * Sends one seat action; action becomes operate_type (e.g. UP, DOWN, MUTE, SKIP) and mike is
     * the seat index.
     */
    fun requestMike(recordId: Long, mike: Int, action: String, subscriber: ApiCallback<MikeResult>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        // Keys go in the JSON body, while the builder's params travel separately as the map
        // argument.
        val body = JsonBuilder.create().put("operate_type", action).put("mike", mike)
                .put("record_id", recordId).getJson()
        val requestBody = d0_2.a.c(y_2.g.b("application/json; charset=utf-8"),
                body.toString())
        disposables.b(apiService.postMike(params, requestBody)
                .t(RequestTransformer<MikeResult>())
                .i(SchedulerUtils.scheduler())
                .U(subscriber))
    }

}
