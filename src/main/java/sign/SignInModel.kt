package sign

import app.api.SignApi
import app.util.JsonBuilder
import callback.ApiCallback
import rx.ResponseMapper
import rx.SchedulerUtils
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData
import cn.lannenia.peanut.module.newcomer.bean.FlowPrivaZoBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import l00.a_2
import request.RequestParams
import network.config.NetworkManager
import y20.d0_2
import y20.y_2

/**
 * 签到
 */
class SignInModel {
    /**
     * Every request below is added here, so clear() acts on all of them at once.
     */
    val disposables: a_2 = a_2()
    val signInApi: SignApi =
        NetworkManager.getInstance().buildClient().b(SignApi::class.java)

    fun clear() {
        disposables.d()
    }

    /**
     * 获取所有签到的奖励情况
     */
    fun loadSignInData(receiver: Int, subscriber: ApiCallback<SignInData?>) {
        // "type" goes into the request parameters here; loadFlowPrivaZo sends it in a JSON body
        // instead.
        val body =
            RequestParams.RequestParamsBuilder().put("type", receiver)
                .build(MainApplication.getInstance())
        disposables.b(
            signInApi.getSignInData(body)
                .t(ResponseMapper())
                .i(SchedulerUtils.io())
                .U(subscriber)
        )
    }

    /**
     * 新手语音群引导
     */
    fun loadFlowPrivaZo(receiver: Int, subscriber: ApiCallback<FlowPrivaZoBean?>) {
        val body = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        // room_id is read from LantaRenManager at call time, so it reflects whichever room is
        // current then.
        val json = JsonBuilder.create()
            .put("type", receiver)
            .put("room_id", LantaRenManager.instance().lantaRenId)
            .build()
        // The JSON is sent as UTF-8; the parameter map built above carries no "type" for this
        // call.
        val bodyFactory = d0_2.a.c(y_2.g.b("application/json; charset=utf-8"), json.toString())
        disposables.b(
            signInApi.postFlowPrivaZo(body, bodyFactory)
                .t(ResponseMapper())
                .i(SchedulerUtils.io())
                .U(subscriber)
        )
    }

    /**
     * 领取签到奖励
     */
    fun loadRewards(receiver: Int, subscriber: ApiCallback<List<Rewards?>?>) {
        // Same parameters as loadSignInData; only the endpoint differs.
        val body =
            RequestParams.RequestParamsBuilder().put("type", receiver)
                .build(MainApplication.getInstance())
        disposables.b(
            signInApi.postSignInRewards(body)
                .t(ResponseMapper())
                .i(SchedulerUtils.io())
                .U(subscriber)
        )
    }
}
