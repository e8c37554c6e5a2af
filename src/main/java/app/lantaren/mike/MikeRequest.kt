/*
 * Sends the voice-room mike (seat) requests through RequestExecutor. Three methods send their own
 * requests: the waiting list is a GET, cancelling is a POST and approval is a PUT. The
 * build*Params methods only return JSON strings, which the caller passes to applyMike, and
 * applyMike posts any of them to one endpoint. Those strings differ by their "operate" value, and
 * every builder includes live_record_id.
 */
package app.lantaren.mike

import android.content.Context
import app.network.callback.ResponseCallback
import callback.ResponseCallback2
import com.trello.rxlifecycle3.LifecycleProvider
import http.HttpClient
import http.JsonRequest
import request.RequestParams
import executor.RequestExecutor
import app.util.JsonBuilder
import cn.lannenia.peanut.bean.VoiceRoomSeatApplyBean
import cn.lannenia.peanut.bean.VoiceSeatApproveWrapper
import cn.lannenia.peanut.bean.VoiceSeatWaitListWrapper
import org.json.JSONArray

/**
 * 连麦网络请求类
 */
class MikeRequest(context: Context? = null, lifecycleProvider: LifecycleProvider<*>? = null) :
    RequestExecutor(context, lifecycleProvider) {

    /**
     * 获取等待列表
     */
    fun fetchWaitList(page: Int, liveRecordId: Long, callback: ResponseCallback<VoiceSeatWaitListWrapper>) {
        // page and live_record_id travel in the query map because this is the only GET here.
        val map = RequestParams.RequestParamsBuilder()
            .add("page", page)
            .add("live_record_id", liveRecordId)
            .build(context)
        execute(
            HttpClient.getInstance().get(
                "api/auth/voice/rooms/mike/await",
                map,
                JsonRequest(VoiceSeatWaitListWrapper::class.java)
            ), callback
        )
    }

    /**
     * 取消申请连麦
     */
    fun cancelApply(liveRecordId: Long, callback: ResponseCallback2<String>) {
        // No explicit query entries are added, but whatever build(context) produces is still sent
        // with the JSON body.
        val map = RequestParams.RequestParamsBuilder().build(context)
        val data = JsonBuilder.create().put("live_record_id", liveRecordId).json.toString()
        execute(
            HttpClient.getInstance().postJson(
                "api/auth/voice/rooms/mike/cancel", data, map,
                JsonRequest(String::class.java)
            ), callback
        )
    }

    /**
     * 审批连麦申请
     */
    fun operateApprove(
        liveRecordId: Long, targetUidList: List<Long>, lantaRenId: Long,
        callback: ResponseCallback2<VoiceSeatApproveWrapper>
    ) {
        val map = RequestParams.RequestParamsBuilder().build(context)
        // lantaRenId is sent as voice_room_id. targetUidList becomes a JSON array, so uids 7 and 9
        // give target_uid_list [7,9], and an empty list sends an empty array.
        val data = JsonBuilder.create().put("live_record_id", liveRecordId)
            .put("voice_room_id", lantaRenId)
            .put("target_uid_list", JSONArray(targetUidList)).json.toString()
        execute(
            HttpClient.getInstance().putJson(
                "api/auth/voice/rooms/mike/await/operate", data, map,
                JsonRequest(VoiceSeatApproveWrapper::class.java)
            ), callback
        )
    }

    /**
     * 构建申请连麦的参数
     * @param isPassive 是否是被动连麦的被邀请者
     * @param applyMike 申请的麦位
     */
    fun buildApplyParams(
        liveRecordId: Long, isPassive: Boolean, applyMike: Int
    ): String {
        // This only builds the body; nothing is sent until it is passed to applyMike.
        return JsonBuilder.create()//INITIATIVE:主动申请,PASSIVE:被邀请
            .put("operate", "APPLY").put("apply_mike", applyMike)
            .put("apply_type", if (isPassive) "PASSIVE" else "INITIATIVE")
            .put("live_record_id", liveRecordId).json.toString()
    }

    /**
     * 关闭/开启麦
     * @param liveRecordId  直播记录id
     * @param applyMike     麦位值
     * @param flag          true:关闭  false:开启
     */
    fun buildOperateParams(liveRecordId: Long, applyMike: Int, flag: Boolean): String {
        // flag picks the operate value: buildOperateParams(42, 3, true) gives operate CLOSE with
        // apply_mike 3, and false gives OPEN.
        return JsonBuilder.create().put("live_record_id", liveRecordId)
            .put("operate", if (flag) "CLOSE" else "OPEN").put("apply_mike", applyMike).json.toString()
    }

    /**
     * 构建下麦参数
     */
    fun buildDownParams(liveRecordId: Long, uid: Long): String {
        // DOWN names a user by target_uid instead of a seat number.
        return JsonBuilder.create().put("live_record_id", liveRecordId).put("operate", "DOWN")
            .put("target_uid", uid).json.toString()
    }

    /**
     * 构建静麦参数
     */
    fun buildMuteParams(liveRecordId: Long, targetUid: Long, isMute: Boolean): String {
        // isMute true gives MUTE and false gives CANCEL_MUTE, aimed at the user in target_uid.
        return JsonBuilder.create().put("live_record_id", liveRecordId)
            .put("operate", if (isMute) "MUTE" else "CANCEL_MUTE").put("target_uid", targetUid)
            .json.toString()
    }

    /**
     * 构建修改麦位名称参数
     */
    fun buildRenameParams(liveRecordId: Long, applyMike: Int, name: String): String {
        return JsonBuilder.create().put("live_record_id", liveRecordId).put("operate", "RENAME")
            .put("mike_name", name).put("apply_mike", applyMike).json.toString()
    }

    /**
     * 提交麦位操作请求
     */
    fun applyMike(body: String, callback: ResponseCallback<VoiceRoomSeatApplyBean>) {
        // body is posted unchanged with no checks, so callers pass a string from one of the
        // build*Params methods. The reply is parsed into VoiceRoomSeatApplyBean.
        val map = RequestParams.RequestParamsBuilder().build(context)
        execute(
            HttpClient.getInstance().postJson(
                "api/auth/voice/rooms/mike", body, map,
                JsonRequest(VoiceRoomSeatApplyBean::class.java)
            ), callback
        )
    }

    companion object

    /**
     * 构造跳过连麦参数
     */
    fun buildSkipParams(liveRecordId: Long, applyMike: Int): String {
        // SKIP carries the seat number and record id like APPLY, but no apply_type.
        return JsonBuilder.create()
            .put("operate", "SKIP").put("apply_mike", applyMike)
            .put("live_record_id", liveRecordId).json.toString()
    }

}
