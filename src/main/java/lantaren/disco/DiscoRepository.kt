package lantaren.disco

import app.disco.DiscoApi
import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BgMusicStatus
import cn.lannenia.peanut.bean.DiscoProgramListBean
import cn.lannenia.peanut.bean.OperateDiscoInfoBean
import cn.lannenia.peanut.bean.LantaRenDiscoBody
import cn.lannenia.peanut.bean.LantaRenDiscoInfoBean
import cn.lannenia.peanut.bean.LantaRenDiscoInteractionBody
import cn.lannenia.peanut.bean.LantaRenInteractionInfoBean
import json.JsonUtils
import l00.a_2
import network.config.NetworkManager
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import y20.d0_2
import y20.y_2

/**
 * Every request here takes its params from RequestParams.Builder with the application instance and
 * hands its result to the caller's ApiCallback.
 */
class DiscoRepository {
    private val disposables: a_2 = a_2()
    private val apiService: DiscoApi =
        NetworkManager.getInstance().buildClient().b(DiscoApi::class.java)

    /**
     * Every request below goes through the same disposables object that this acts on.
     */
    fun dispose() = disposables.d()

    /**
     * Sends only the keys that RequestParams.Builder adds by itself.
     */
    fun getDiscoInfo(subscriber: ApiCallback<LantaRenDiscoInfoBean>) {
        val params = RequestParams.Builder()
            .build(MainApplication.getInstance())
        disposables.b(
            apiService.getDiscoInfo(params)
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * Sends the same two query keys, live_record_id and discos_record_id, as getDiscoPrograms.
     */
    fun getInteractionInfo(liveRecordId:Long,discosRecordId:Long, subscriber: ApiCallback<LantaRenInteractionInfoBean>) {
        var params = RequestParams.Builder()
            .put("live_record_id", liveRecordId)
            .put("discos_record_id", discosRecordId)
            .build(MainApplication.getInstance())
        disposables.b(
            apiService.getInteractionInfo(params)
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }
    fun getDiscoPrograms(liveRecordId:Long,discosRecordId:Long, subscriber: ApiCallback<DiscoProgramListBean>) {
        var params = RequestParams.Builder()
            .put("live_record_id", liveRecordId)
            .put("discos_record_id", discosRecordId)
            .build(MainApplication.getInstance())
        disposables.b(
            apiService.getDiscoPrograms(params)
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * The body object goes out as a JSON string typed application/json; charset=utf-8. The params
     * hold only the Builder's own keys.
     */
    fun submitDiscoBody(
        mLantaRenDiscoBody: LantaRenDiscoBody,
        subscriber: ApiCallback<Any>
    ) {
        var params: Map<String?, Any?> = RequestParams.Builder()
            .build(MainApplication.getInstance())
        val body: String = JsonUtils.objToJsonString(mLantaRenDiscoBody)
        val mediaType: y_2 = y_2.g.b("application/json; charset=utf-8")
        val requestBody: d0_2 = d0_2.a.c(mediaType, body)
        disposables.b(
            apiService.submitDiscoBody(params, requestBody)
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * Builds the same JSON body as submitDiscoBody and posts it to updateDiscoBody.
     */
    fun updateDiscoBody(
        mLantaRenDiscoBody: LantaRenDiscoBody,
        subscriber: ApiCallback<Any>
    ) {
        var params: Map<String?, Any?> = RequestParams.Builder()
            .build(MainApplication.getInstance())
        val body: String = JsonUtils.objToJsonString(mLantaRenDiscoBody)
        val mediaType: y_2 = y_2.g.b("application/json; charset=utf-8")
        val requestBody: d0_2 = d0_2.a.c(mediaType, body)
        disposables.b(
            apiService.updateDiscoBody(params, requestBody)
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }

    /**
     * The reply maps to OperateDiscoInfoBean. Submit, update and updateBgMusic only give Any.
     */
    fun operateDisco(
        mLantaRenDiscoInteractionBody: LantaRenDiscoInteractionBody,
        subscriber: ApiCallback<OperateDiscoInfoBean>
    ) {
        var params: Map<String?, Any?> = RequestParams.Builder()
            .build(MainApplication.getInstance())
        val body: String = JsonUtils.objToJsonString(mLantaRenDiscoInteractionBody)
        val mediaType: y_2 = y_2.g.b("application/json; charset=utf-8")
        val requestBody: d0_2 = d0_2.a.c(mediaType, body)
        disposables.b(
            apiService.operateDisco(params, requestBody)
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }
    fun updateBgMusic(
        req: BgMusicStatus,
        subscriber: ApiCallback<Any>
    ) {
        val params: Map<String?, Any?> = RequestParams.Builder().build(MainApplication.getInstance())
        // Here the media type is built before the body. Neither depends on the other, so the order
        // is free.
        val mediaType: y_2 = y_2.g.b("application/json; charset=utf-8")
        val body: String = JsonUtils.objToJsonString(req)
        val requestBody: d0_2 = d0_2.a.c(mediaType, body)
        disposables.b(
            apiService.updateBgMusic(params, requestBody)
                .t(ResponseMapper())
                .i(SchedulerUtils.applySchedulers())
                .U(subscriber)
        )
    }


}
