/*
 * Issues three sign-in requests through SignApi and hands each result to an ApiCallback
 * subscriber. Every call builds common request parameters from the application instance and maps
 * the response through ResponseMapper. Each call subscribes on the io scheduler and delivers on
 * the Android main thread. All subscriptions go into one CompositeDisposable, so clear() cancels
 * every pending call together while leaving the model usable for later loads.
 */
package sign

import app.api.SignApi
import app.scheduler.AndroidSchedulers
import app.util.JsonBuilder
import callback.ApiCallback
import rx.ResponseMapper
import rx.SchedulerUtils
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData
import cn.lannenia.peanut.module.newcomer.bean.FlowRoomGuideBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import io.reactivex.disposables.CompositeDisposable
import request.RequestParams
import network.config.NetworkManager
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * 签到
 */
class SignInModel {
    /**
     * clear() empties this composite rather than disposing it, so loads started after clear() can
     * still add their subscriptions.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The Retrofit client is built once per model instance through NetworkManager.
     */
    val signInApi: SignApi =
        NetworkManager.getInstance().buildClient().create(SignApi::class.java)

    fun clear() {
        disposables.clear()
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
        // subscribeWith returns the ApiCallback itself, which is added here so clear() can cancel
        // it; because observeOn comes after map, the callback methods run on the main thread.
        disposables.add(
            signInApi.getSignInData(body)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 新手语音群引导
     */
    fun loadFlowPrivaZo(receiver: Int, subscriber: ApiCallback<FlowRoomGuideBean?>) {
        // Common request parameters are still built here, although type and room_id travel in the
        // JSON body.
        val body = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        // room_id is read from CurrentVoiceRoomManager at call time, so it reflects whichever room is
        // current then.
        val json = JsonBuilder.create()
            .put("type", receiver)
            .put("room_id", CurrentVoiceRoomManager.getInstance().lantaRenId)
            .getJson()
        // The JSON object is sent as a UTF-8 application/json body alongside the common
        // parameters.
        val bodyFactory = RequestBody.create("application/json; charset=utf-8".toMediaType(), json.toString())
        disposables.add(
            signInApi.postFlowPrivaZo(body, bodyFactory)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 领取签到奖励
     */
    fun loadRewards(receiver: Int, subscriber: ApiCallback<List<Rewards>>) {
        // Same parameter shape as loadSignInData, but posted to the rewards endpoint and typed as
        // a list of Rewards.
        val body =
            RequestParams.RequestParamsBuilder().put("type", receiver)
                .build(MainApplication.getInstance())
        disposables.add(
            signInApi.postSignInRewards(body)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }
}
