/*
 * Wraps the voice-room server calls the app makes: creating and updating rooms, starting and
 * stopping a live session, entering, leaving and kicking, seat sleep and heart-rate actions,
 * battle games, sharing and room flow lists. Every method takes the same path: a
 * RequestParamsBuilder collects query params and builds them against one of three sources, which
 * are a Context argument, the lifecycleProvider held by the RequestExecutor base, or
 * MainApplication.instance. Write calls fill a JsonBuilder for the body. HttpClient pairs path,
 * body and params with a typed JsonRequest, and execute sends it off with the caller's callback.
 * The class keeps no state of its own, so its methods are independent of one another and have no
 * required call order.
 */
package cn.lannenia.peanut.module.lantaren

import android.content.Context
import cn.lannenia.im.bean.blind.PublishBlindResultBean
import cn.lannenia.im.bean.keep.EmoticonCombineBean
import cn.lannenia.im.bean.keep.VoiceRoomUserEnterOrLeaveBean
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.QuickCreateGameVoiceRoom
import cn.lannenia.peanut.bean.RandomVoiceRoom
import cn.lannenia.peanut.bean.SleepUnpackBean
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.VRInfoUpdate
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.bean.VoiceRoomEndBean
import cn.lannenia.peanut.bean.VoiceRoomFlowBean
import cn.lannenia.peanut.bean.VoiceRoomFlowV2Bean
import cn.lannenia.peanut.bean.VoiceRoomListBean
import cn.lannenia.peanut.bean.VoiceRoomOnlineUserWrapper
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.bean.room.offline.JoinRoomError5210Bean
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipResultBean
import json.JsonUtils
import app.util.JsonBuilder
import com.trello.rxlifecycle3.LifecycleProvider
import http.HttpClient
import http.JsonRequest
import app.network.callback.ResponseCallback
import callback.ResponseCallback2
import request.RequestParams.RequestParamsBuilder
import executor.RequestExecutor
import org.json.JSONArray

/**
 * Each method builds query params and, where needed, a JSON body, then passes the request to
 * execute with the given callback. Methods that read liveRecordId or lantaRenId from
 * CurrentVoiceRoomManager use whatever values it holds at call time, so they must run while the intended
 * room is current.
 */
class VoiceRoomApi constructor(
    context: Context? = null,
    lifecycleProvider: LifecycleProvider<*>? = null
) : RequestExecutor(context, lifecycleProvider) {

    /**
     * 用户起床
     */
    fun sleepUp(context: Context?, seat: String?, index: Int?, callback: ResponseCallback<Any>?) {
        // Params are built from the context argument, not from lifecycleProvider. sleepDown,
        // signSleep, quickCreateBattleGame and worshipSupreme do the same.
        val requestParams = RequestParamsBuilder().build(context)
        // seat and index come from the caller. live_record_id is read from
        // CurrentVoiceRoomManager, so the body pairs caller data with whichever room is current.
        val userSleepUp = JsonBuilder.create()
            .put("seat", seat)
            .put("index", index)
            .put("live_record_id", CurrentVoiceRoomManager.getInstance().liveRecordId)
            .json
        // The request is a POST with the body as a JSON string, and the response is parsed as Any,
        // so the callback gets no typed bean.
        val requestGet = HttpClient.instance()
            .post(
                "api/auth/voice/rooms/sleep/up",
                userSleepUp.toString(),
                requestParams,
                JsonRequest<Any>(Any::class.java)
            )
        execute(requestGet, callback)
    }

    /**
     * 是否设置房管
     */
    fun setRoomManager(
        operate: Boolean,
        lantaRenId: Long,
        targetUid: Long,
        callback: ResponseCallback2<String?>
    ) {
        // Unlike sleepUp, params here are built against the constructor's lifecycleProvider. Most
        // methods below do the same.
        val requestParams = RequestParamsBuilder().build(lifecycleProvider)
        // operate true is sent as 1 and false as 0, a number rather than a JSON boolean. kickUser,
        // by contrast, sends block as a boolean.
        val setManager = JsonBuilder.create()
            .put("voice_room_id", lantaRenId)
            .put("target_uid", targetUid)
            .put("operate", if (operate) 1 else 0)
            .json
        // The managers path is called with PUT, not POST.
        val requestGet = HttpClient.instance().put(
            "api/auth/voice/rooms/managers",
            setManager.toString(),
            requestParams,
            JsonRequest<String>(String::class.java)
        )
        execute(requestGet, callback)
    }


    fun matchDiscoRandom(callback: ResponseCallback<String>?) {
        // Params come from the application instance, so this works without a context or lifecycle
        // provider. room_id is the room CurrentVoiceRoomManager holds now.
        val requestParams = RequestParamsBuilder().build(MainApplication.instance)
        // The current room id goes under the key room_id, while most calls here send the same
        // CurrentVoiceRoomManager value as voice_room_id.
        val matchRandom = JsonBuilder.create()
            .put("room_id", CurrentVoiceRoomManager.getInstance().lantaRenId)
            .json
        // matchRandomRoom builds an identical request, and only this path differs.
        val requestGet = HttpClient.instance().put(
            "api/auth/voice/rooms/disco/match/random",
            matchRandom.toString(),
            requestParams,
            JsonRequest<String>(String::class.java)
        )
        execute(requestGet, callback)
    }

    /**
     * 快速匹配
     */
    fun matchRandomRoom(callback: ResponseCallback<String>?) {
        // Params and body are built exactly as in matchDiscoRandom, with the application instance
        // and the current lantaRenId, so the two calls differ only by endpoint.
        val requestParams = RequestParamsBuilder().build(MainApplication.instance)
        val matchRandom = JsonBuilder.create()
            .put("room_id", CurrentVoiceRoomManager.getInstance().lantaRenId)
            .json
        val requestGet = HttpClient.instance().put(
            "api/auth/voice/rooms/match/random",
            matchRandom.toString(),
            requestParams,
            JsonRequest<String>(String::class.java)
        )
        execute(requestGet, callback)
    }

    /**
     * 获取推荐的游戏房
     */
    fun recommendBattleGames(gameType: String, callback: ResponseCallback2<RandomVoiceRoom>) {
        // gameType goes out as the query param battle_game_type on a GET with no body.
        val requestParams = RequestParamsBuilder()
            .add("battle_game_type", gameType)
            .build(lifecycleProvider)
        val requestGet = HttpClient.instance().get(
            "api/auth/rooms/battle/games/recommend",
            requestParams,
            JsonRequest<RandomVoiceRoom>(RandomVoiceRoom::class.java)
        )
        execute(requestGet, callback)
    }

    fun getRandomRoomFlow(
        sex: String?,
        roomType: String?,
        from: String?,
        callback: ResponseCallback2<VoiceRoomListBean>
    ) {
        // Each filter below is added only when it is non-null and non-empty, so null and "" both
        // leave the key out. With sex, roomType and from all empty, none of the three keys is
        // sent.
        val params = RequestParamsBuilder()
        if (!sex.isNullOrEmpty()) {
            params.add("sex", sex)
        }
        if (!roomType.isNullOrEmpty()) {
            params.add("room_type", roomType)
        }
        if (!from.isNullOrEmpty()) {
            params.add("from", from)
        }

        // params.build runs inline here, after the conditional adds, so any new filter must be
        // added above this line to reach the request.
        val requestGet = HttpClient.instance().get(
            "api/auth/voice/rooms/flow/random",
            params.build(lifecycleProvider),
            JsonRequest<VoiceRoomListBean>(VoiceRoomListBean::class.java)
        )
        execute(requestGet, callback)
    }

    fun startLive(liveRecordId: Long?, lantaRenId: Long?, callback: ResponseCallback2<String>) {
        // If either id is null the method returns before execute, so the callback is never invoked
        // and the caller gets neither a success nor a failure.
        if (liveRecordId == null || lantaRenId == null) return
        // Both ids travel as query params on a GET, not in a JSON body.
        val requestParams = RequestParamsBuilder()
            .add("live_record_id", liveRecordId)
            .add("voice_room_id", lantaRenId)
            .build(lifecycleProvider)
        val requestGet = HttpClient.instance().get(
            "api/auth/voice/rooms/live/start",
            requestParams,
            JsonRequest<String>(String::class.java)
        )
        execute(requestGet, callback)
    }

    fun stopLive(
        liveRecordId: Long?,
        lantaRenId: Long?,
        callback: ResponseCallback2<VoiceRoomEndBean>
    ) {
        // The early return on a null id is the same as in startLive: nothing is sent and the
        // callback stays silent.
        if (liveRecordId == null || lantaRenId == null) return
        val requestParams = RequestParamsBuilder()
            .add("live_record_id", liveRecordId)
            .add("voice_room_id", lantaRenId)
            .build(lifecycleProvider)
        // The stop response is parsed into VoiceRoomEndBean, whereas startLive parses its response
        // as a plain String.
        val requestGet = HttpClient.instance().get(
            "api/auth/voice/rooms/live/stop",
            requestParams,
            JsonRequest<VoiceRoomEndBean>(VoiceRoomEndBean::class.java)
        )
        execute(requestGet, callback)
    }

    fun updateOfflineMode(offlineMode: Int, callback: ResponseCallback2<Any>) {
        val requestParams = RequestParamsBuilder()
            .build(lifecycleProvider)
        // Both ids come from CurrentVoiceRoomManager at call time, not from the caller.
        val json = JsonBuilder.create()
            .put("live_record_id", CurrentVoiceRoomManager.getInstance().liveRecordId)
            .put("offline_mode", offlineMode)
            .put("voice_room_id", CurrentVoiceRoomManager.getInstance().lantaRenId)
            .json.toString()
        // offlineMode is forwarded as given with no range check, and the call is a PUT.
        val requestGet = HttpClient.instance().put(
            "api/auth/voice/rooms/live/update/offline_mode",
            json,
            requestParams,
            JsonRequest<Any>(Any::class.java)
        )
        execute(requestGet, callback)
    }

    /**
     * The whole VRInfoUpdate object is serialized by JsonUtils.toJson as the body, so its field
     * names decide the JSON keys. updateRoomInfo names each key by hand and posts to a different
     * path, while this one PUTs to update/v2.
     */
    fun updateRoomInfoV2(info: VRInfoUpdate, callback: ResponseCallback2<VRBaseInfo>) {
        val requestParams = RequestParamsBuilder()
            .build(lifecycleProvider)
        execute(
            HttpClient.instance().put(
                "api/auth/voice/rooms/update/v2",
                JsonUtils.toJson(info),
                requestParams,
                JsonRequest(VRBaseInfo::class.java)
            ), callback
        )
    }

    /**
     * The room ids and most strings are put as received, without defaults. Only room_announcement,
     * serving_type, seat_type and topic get fallback values, and room_bg_img_md5 is conditional.
     */
    fun updateRoomInfo(
        lantaRenId: Long?,
        liveRecordId: Long?,
        roomName: String?,
        roomDesc: String?,
        roomType: String?,
        roomAnnouncement: String?,
        coverImg: String?,
        roomBgImg: String?,
        dynamicBgImg: String?,
        roomBgImgMd5: String?,
        servingType: String?,
        authorityType: String?,
        seatType: String?,
        topic: String?,
        isGuildRoom: Int,
        callback: ResponseCallback2<VRBaseInfo>
    ) {

        val requestParams = RequestParamsBuilder()
            .build(lifecycleProvider)
        // serving_type falls back to CONSENT_REQUIRED here but to FREEDOM in createRoom. For
        // example, servingType "  " is blank, so it becomes CONSENT_REQUIRED. seat_type uses
        // isNullOrEmpty, so seatType " " is sent as " ", while "" becomes NINE_SEAT.
        val json = JsonBuilder.create()
            .put("voice_room_id", lantaRenId)
            .put("live_record_id", liveRecordId)
            .put("room_name", roomName)
            .put("room_desc", roomDesc)
            .put("room_type", roomType)
            .put(
                "room_announcement",
                if (roomAnnouncement.isNullOrBlank()) "" else roomAnnouncement
            )
            .put("cover_img", coverImg)
            .put("room_bg_img", roomBgImg)
            .put("dynamic_bg_img", dynamicBgImg)
            .put(
                "serving_type",
                if (!servingType.isNullOrBlank()) servingType else "CONSENT_REQUIRED"
            )
            .put("authority_type", authorityType)
            .put(
                "seat_type",
                if (seatType.isNullOrEmpty()) "NINE_SEAT" else seatType
            )
            .put("topic", if (!topic.isNullOrEmpty()) topic else "")
            .put("is_guild_room", isGuildRoom)
            .apply {
                // The md5 key is added only when the value is non-blank. A blank value therefore
                // leaves the key out entirely, whereas createRoom sends room_bg_img_md5 as "".
                if (!roomBgImgMd5.isNullOrBlank()) {
                    put("room_bg_img_md5", roomBgImgMd5)
                }
            }
            .json.toString()
        // This uses POST to rooms/update, while updateRoomInfoV2 uses PUT to update/v2.
        val requestGet = HttpClient.instance().post(
            "api/auth/voice/rooms/update",
            json,
            requestParams,
            JsonRequest<VRBaseInfo>(VRBaseInfo::class.java)
        )
        execute(requestGet, callback)
    }

    /**
     * collected is the state before the toggle. true posts to collection/cancel and false to
     * collection/add, so passing the new state would reverse the action.
     */
    fun toggleRoomCollection(lantaRenId: Long, collected: Boolean, callback: ResponseCallback2<String>) {
        val requestParams = RequestParamsBuilder()
            .build(lifecycleProvider)
        val json = JsonBuilder.create()
            .put("voice_room_id", lantaRenId)
            .json
        // For example, collected = true selects "api/auth/voice/rooms/user/collection/cancel".
        // Either way the body holds only voice_room_id.
        val url = if (collected) "api/auth/voice/rooms/user/collection/cancel" else "api/auth/voice/rooms/user/collection/add"
        val requestPost = HttpClient.instance().post(
            url,
            json.toString(),
            requestParams,
            JsonRequest<String>(String::class.java)
        )
        execute(requestPost, callback)
    }

    /**
     * roomName and roomDesc are non-null String parameters, so Kotlin rejects null at the call
     * site. They are sent unchanged, even when blank.
     */
    fun createRoom(
        lantaRenId: Long?,
        roomName: String,
        roomDesc: String,
        roomAnnouncement: String?,
        roomType: String?,
        coverImg: String?,
        roomBgImg: String?,
        dynamicBgImg: String?,
        roomBgImgMd5: String?,
        servingType: String?,
        authorityType: String?,
        seatType: String?,
        topic: String?,
        isGuildRoom: Int,
        callback: ResponseCallback2<VoiceRoomCombineInfo>
    ) {
        // Params are built against lifecycleProvider, and no room id is read from
        // CurrentVoiceRoomManager, so creation does not depend on the current room.
        val requestParams = RequestParamsBuilder()
            .build(lifecycleProvider)
        // Each optional string is sent as "" when null or blank. The exceptions are serving_type,
        // authority_type and seat_type, which default to FREEDOM, OPEN and NINE_SEAT. seat_type
        // uses isNullOrEmpty, so a whitespace-only value passes through. lantaRenId is put
        // without a null check.
        val json = JsonBuilder.create()
            .put("voice_room_id", lantaRenId)
            .put("room_name", roomName)
            .put("room_desc", roomDesc)
            .put(
                "room_announcement",
                if (roomAnnouncement.isNullOrBlank()) "" else roomAnnouncement
            )
            .put(
                "room_type",
                if (roomType.isNullOrBlank()) "" else roomType
            )
            .put("cover_img", if (coverImg.isNullOrBlank()) "" else coverImg)
            .put("room_bg_img", if (roomBgImg.isNullOrBlank()) "" else roomBgImg)
            .put(
                "dynamic_bg_img",
                if (dynamicBgImg.isNullOrBlank()) "" else dynamicBgImg
            )
            .put(
                "room_bg_img_md5",
                if (roomBgImgMd5.isNullOrBlank()) "" else roomBgImgMd5
            )
            .put(
                "serving_type", if (!servingType.isNullOrBlank()) servingType
                else "FREEDOM"
            )
            .put(
                "authority_type",
                if (authorityType.isNullOrBlank()) "OPEN" else authorityType
            )
            .put(
                "seat_type",
                if (seatType.isNullOrEmpty()) "NINE_SEAT" else seatType
            )
            .put("topic", if (!topic.isNullOrEmpty()) topic else "")
            .put("is_guild_room", isGuildRoom)
            .json.toString()

        // createGameRoom posts to the same create path. This request registers no extra data
        // class.
        val requestCreate = HttpClient.instance().post(
            "api/auth/voice/rooms/create",
            json, requestParams,
            JsonRequest(VoiceRoomCombineInfo::class.java)
        )

        execute(requestCreate, callback)
    }

    fun createGameRoom(gameType: String?, callback: ResponseCallback2<VoiceRoomCombineInfo>) {
        val requestParams = RequestParamsBuilder()
            .build(lifecycleProvider)

        // The builder starts empty and game_type is added only when gameType is non-empty. With
        // null or "" the body is an empty JSON object posted to the create endpoint.
        val json = JsonBuilder
            .create()
            .apply {
                if (!gameType.isNullOrEmpty()) {
                    put("game_type", gameType)
                }
            }
            .json
            .toString()

        // Unlike createRoom, this JsonRequest also carries VRBaseInfo as its extra data class.
        // getLiveRoomInfo does the same with JoinRoomError5210Bean.
        val jsonRequest = JsonRequest<VoiceRoomCombineInfo>(VoiceRoomCombineInfo::class.java).apply {
            setExtraDataClass(VRBaseInfo::class.java)
        }
        val request = HttpClient.instance().post(
            "api/auth/voice/rooms/create",
            json,
            requestParams,
            jsonRequest
        )

        execute(request, callback)
    }

    /**
     * 获取房间观众列表
     */
    fun fetchRoomUsers(
        lantaRenId: Long,
        liveRecordId: Long,
        desUid: Long,
        callback: ResponseCallback2<String>
    ) {
        // The ids go out as query params with camelCase keys (lantaRenId, liveRecordId, desUid),
        // unlike the snake_case keys used by most calls here. getOnlineUsers uses the same
        // camelCase style.
        val requestParams = RequestParamsBuilder()
            .add("lantaRenId", lantaRenId)
            .add("liveRecordId", liveRecordId)
            .add("desUid", desUid)
            .build(lifecycleProvider)
        // The body is an empty JSON object, and all data travels in the query params.
        val json = JsonBuilder.create().json
        // This goes through HttpClient.send rather than get or post, on the same users path that
        // getOnlineUsers calls with get.
        val postRequest =
            HttpClient.instance().send(
                "api/auth/voice/rooms/users",
                json.toString(),
                requestParams,
                JsonRequest<String>(String::class.java)
            )
        execute(postRequest, callback)
    }

    /**
     * 获取聊天表情列表
     */
    fun getEmoticonList(callback: ResponseCallback2<EmoticonCombineBean>) {
        // No query params are added before build, and the response is parsed into
        // EmoticonCombineBean.
        val requestParams = RequestParamsBuilder().build(lifecycleProvider)
        val request = JsonRequest(EmoticonCombineBean::class.java)
        val get = HttpClient.instance().get("api/auth/emoticon/list", requestParams, request)
        execute(get, callback)
    }

    /**
     * 获取房间在线用户
     */
    fun getOnlineUsers(
        page: Int,
        liveRecordId: Long,
        lantaRenId: Long,
        type: Int,
        callback: ResponseCallback2<VoiceRoomOnlineUserWrapper>
    ) {
        // page and type are forwarded unchecked alongside the camelCase id keys. The GET hits the
        // users path that fetchRoomUsers also calls through send.
        val params = RequestParamsBuilder()
            .add("page", page)
            .add("liveRecordId", liveRecordId)
            .add("lantaRenId", lantaRenId)
            .add("type", type)
            .build(lifecycleProvider)
        val get = HttpClient.instance().get(
            "api/auth/voice/rooms/users",
            params,
            JsonRequest(VoiceRoomOnlineUserWrapper::class.java)
        )
        execute(get, callback)
    }

    fun shareRoom(shareType: String, callback: ResponseCallback<ShareBean>) {
        // Room ids come from CurrentVoiceRoomManager at call time; shareType is sent as platform_type.
        val params = RequestParamsBuilder()
            .add("live_record_id", CurrentVoiceRoomManager.getInstance().liveRecordId)
            .add("voice_room_id", CurrentVoiceRoomManager.getInstance().lantaRenId)
            .add("platform_type", shareType)
            .build(lifecycleProvider)
        // The share data is parsed into ShareBean and delivered through a ResponseCallback rather
        // than a ResponseCallback2.
        val get = HttpClient.instance().get(
            "api/auth/voice/rooms/share",
            params,
            JsonRequest(ShareBean::class.java)
        )
        execute(get, callback)
    }

    fun getRoomFlow(page: Int, entry: Int, roomType: String, callback: ResponseCallback2<VoiceRoomFlowBean>) {
        // getRoomFlowV2 builds exactly these three params, and only its path and response bean
        // differ.
        val params = RequestParamsBuilder()
            .add("page", page)
            .add("entry", entry)
            .add("room_type", roomType)
            .build(lifecycleProvider)
        val get = HttpClient.instance().get(
            "api/auth/voice/rooms/flow", params, JsonRequest(VoiceRoomFlowBean::class.java)
        )
        execute(get, callback)
    }

    fun quitRoomFlow(roomId: Long?, callback: ResponseCallback2<VoiceRoomFlowBean>) {
        // A null roomId skips the whole block, so no request is sent and the callback is never
        // called.
        roomId?.let {
            val params = RequestParamsBuilder()
                .add("room_id", roomId)
                .build(lifecycleProvider)
            val get = HttpClient.instance().get(
                "api/auth/voice/rooms/flow/quit",
                params,
                JsonRequest(VoiceRoomFlowBean::class.java)
            )
            execute(get, callback)
        }

    }

    fun getRoomFlowV2(page: Int, entry: Int, roomType: String, callback: ResponseCallback2<VoiceRoomFlowV2Bean>) {
        // The params match getRoomFlow, while the response is parsed into VoiceRoomFlowV2Bean from
        // the flow/v2 path.
        val params = RequestParamsBuilder()
            .add("page", page)
            .add("entry", entry)
            .add("room_type", roomType)
            .build(lifecycleProvider)
        val get = HttpClient.instance().get(
            "api/auth/voice/rooms/flow/v2", params, JsonRequest(VoiceRoomFlowV2Bean::class.java)
        )
        execute(get, callback)
    }

    fun getLiveRoomInfo(lantaRenId: Long, callback: ResponseCallback2<VoiceRoomCombineInfo>) {
        val params = RequestParamsBuilder()
            .add("voice_room_id", lantaRenId)
            .build(lifecycleProvider)
        // JoinRoomError5210Bean is set as the extra data class next to VoiceRoomCombineInfo, so
        // the request carries two bean classes.
        val jsonRequest = JsonRequest(VoiceRoomCombineInfo::class.java).apply {
            setExtraDataClass(JoinRoomError5210Bean::class.java)
        }
        val request = HttpClient.instance().get(
            "api/auth/voice/rooms/live/info",
            params,
            jsonRequest
        )
        execute(request, callback)
    }

    fun getRoomDetail(roomId: Long?, callback: ResponseCallback2<VRBaseInfo>) {
        val paramBuilder = RequestParamsBuilder()
        // room_id is added only when it is non-null and non-zero. For example, roomId = 0L or null
        // sends the detail GET with no room_id at all.
        if (roomId != null && roomId != 0L) {
            paramBuilder.add("room_id", roomId)
        }
        val get = HttpClient.instance().get(
            "api/auth/voice/rooms/detail",
            paramBuilder.build(lifecycleProvider),
            JsonRequest(VRBaseInfo::class.java)
        )
        execute(get, callback)

    }

    /**
     * 获取房间成员心率
     * @param liveRecordId Long
     * @param seats List<Int>
     * @param callback ResponseCallback2<VoiceRoomUserEnterOrLeaveBean>
     */
    fun fetchSeatHeartRate(
        liveRecordId: Long,
        seats: List<Int>,
        callback: ResponseCallback2<VoiceRoomUserEnterOrLeaveBean>
    ) {
        val params = RequestParamsBuilder().build(lifecycleProvider)
        // seats is wrapped in a JSONArray, so target_seats becomes a JSON array; listOf(1, 3) is
        // sent as [1,3].
        val json = JsonBuilder.create()
            .put("live_record_id", liveRecordId)
            .put("target_seats", JSONArray(seats))
            .json.toString()
        // This uses send on the same seat/heart/rate path that toggleSeatHeartRate calls with
        // post.
        val request =
            HttpClient.instance().send(
                "api/auth/voice/room/seat/heart/rate",
                json,
                params,
                JsonRequest(VoiceRoomUserEnterOrLeaveBean::class.java)
            )
        execute(request, callback)
    }


    /**
     * 踢出用户
     */
    fun kickUser(
        block: Boolean, chatRoomId: Long,
        lantaRenId: Long, kickUid: Long?, callback: ResponseCallback2<String>
    ) {
        val requestParams = RequestParamsBuilder()
            .build(lifecycleProvider)
        // block is put as a Boolean, and kickUid is put without a null check, so a null reaches
        // JsonBuilder.put as it is.
        val json = JsonBuilder.create()
            .put("chat_room_id", chatRoomId)
            .put("voice_room_id", lantaRenId)
            .put("block", block)
            .put("kick_uid", kickUid)
            .json.toString()
        val requestPost = HttpClient.instance().post(
            "api/auth/voice/rooms/live/user/kick",
            json,
            requestParams,
            JsonRequest<String>(String::class.java)
        )
        execute(requestPost, callback)
    }

    fun publishBlindHeart(callback: ResponseCallback<PublishBlindResultBean>) {
        // live_record_id, read from CurrentVoiceRoomManager, goes into the query params. The
        // posted body is an empty JSON object.
        val params = RequestParamsBuilder()
            .add("live_record_id", CurrentVoiceRoomManager.getInstance().liveRecordId)
            .build(lifecycleProvider)
        val post = HttpClient.instance().post(
            "api/auth/blind/publish/heart",
            JsonBuilder.create().json.toString(),
            params,
            JsonRequest(PublishBlindResultBean::class.java)
        )
        execute(post, callback)
    }

    fun quickCreateBattleGame(
        context: Context?,
        battleGameType: String?,
        targetUid: Long?,
        callback: ResponseCallback<QuickCreateGameVoiceRoom>?
    ) {
        // Params are built from the context argument, like sleepUp.
        val params = RequestParamsBuilder().build(context)
        // json here holds the builder itself, not its result, so target_uid can still be added
        // below. The .json value is read only when the request is created.
        val json = JsonBuilder.create()
            .put("battle_game_type", battleGameType)
        // target_uid is added only when non-null, while battle_game_type is put even when null.
        targetUid?.let {
            json.put("target_uid", targetUid)
        }
        val post = HttpClient.instance().post(
            "api/auth/voice/rooms/quick_create/battle_game",
            json.json.toString(),
            params,
            JsonRequest(QuickCreateGameVoiceRoom::class.java)
        )
        execute(post, callback)
    }

    fun closeBattleGame(gameRecordId: Long?, callback: ResponseCallback<Any>) {
        val params = RequestParamsBuilder().build(lifecycleProvider)
        // gameRecordId is put without a null check; both room ids come from CurrentVoiceRoomManager.
        val json = JsonBuilder.create()
            .put("game_record_id", gameRecordId)
            .put("live_record_id", CurrentVoiceRoomManager.getInstance().liveRecordId)
            .put("voice_room_id", CurrentVoiceRoomManager.getInstance().lantaRenId)
            .json.toString()
        // The close call posts to the battle games path with a body built entirely from
        // CurrentVoiceRoomManager apart from gameRecordId.
        val post = HttpClient.instance().post(
            "api/auth/rooms/battle/games/close",
            json,
            params,
            JsonRequest(VoiceRoomUserEnterOrLeaveBean::class.java)
        )
        execute(post, callback)
    }


    /**
     * Unlike closeBattleGame, the ids here come from the caller rather than
     * CurrentVoiceRoomManager, so a game can be opened for a room other than the current one.
     */
    fun openBattleGame(gameType: String, liveRecordId: Long, lantaRenId: Long, callback: ResponseCallback<Any>) {
        val params = RequestParamsBuilder().build(lifecycleProvider)
        val json = JsonBuilder.create()
            .put("battle_game_type", gameType)
            .put("live_record_id", liveRecordId)
            .put("voice_room_id", lantaRenId)
            .json.toString()
        val post = HttpClient.instance().post(
            "api/auth/rooms/battle/games/open",
            json,
            params,
            JsonRequest(VoiceRoomUserEnterOrLeaveBean::class.java)
        )
        execute(post, callback)

    }


    fun worshipSupreme(
        context: Context?,
        id: Long?,
        callback: ResponseCallback<SupremeWorshipResultBean>?
    ) {
        val params = RequestParamsBuilder().build(context)
        // room_id is the room CurrentVoiceRoomManager holds at call time, not a parameter.
        val worship = JsonBuilder.create()
            .put("id", id)
            .put("room_id", CurrentVoiceRoomManager.getInstance().lantaRenId)
        // worship is still a builder, and its .json is read here as the body. id is put without a
        // null check.
        val requestPost =
            HttpClient.instance().post(
                "api/auth/gift/prop/worship",
                worship.json.toString(),
                params,
                JsonRequest(SupremeWorshipResultBean::class.java)
            )
        execute(requestPost, callback)

    }

    fun toggleSeatHeartRate(
        liveRecordId: Long,
        toggle: Boolean,
        callback: ResponseCallback2<VoiceRoomUserEnterOrLeaveBean>
    ) {
        val params = RequestParamsBuilder().build(lifecycleProvider)
        // toggle is sent as 1 or 0, a number rather than a JSON boolean.
        val json = JsonBuilder.create()
            .put("live_record_id", liveRecordId)
            .put("toggle", if (toggle) 1 else 0)
            .json.toString()
        // This POSTs to the same seat/heart/rate path that fetchSeatHeartRate calls through send.
        val request =
            HttpClient.instance().post(
                "api/auth/voice/room/seat/heart/rate",
                json,
                params,
                JsonRequest(VoiceRoomUserEnterOrLeaveBean::class.java)
            )
        execute(request, callback)
    }


    /**
     * 上报进出房间状态
     */
    fun enterOrLeaveLive(
        enter: Boolean, liveRecordId: Long,
        chatRoomId: Long, password: String?, callback: ResponseCallback2<VoiceRoomUserEnterOrLeaveBean>
    ) {
        val params = RequestParamsBuilder().build(lifecycleProvider)
        // live_record_id and chat_room_id come from the parameters, not from
        // CurrentVoiceRoomManager.
        val json = JsonBuilder.create()
            .put("live_record_id", liveRecordId)
            .put("chat_room_id", chatRoomId)
            .apply {
                // password is added whenever it is non-null, so an empty string is still sent as
                // "password": "". Only null leaves the key out.
                password?.let {
                    put("password", it)
                }
            }
            .json.toString()
        // enter picks the enter or leave path, while the body is the same for both, so a non-null
        // password is also sent on leave.
        val request =
            if (enter) {
                HttpClient.instance().post(
                    "api/auth/voice/rooms/live/user/enter",
                    json,
                    params,
                    JsonRequest(VoiceRoomUserEnterOrLeaveBean::class.java)
                )
            } else {
                HttpClient.instance().post(
                    "api/auth/voice/rooms/live/user/leave",
                    json,
                    params,
                    JsonRequest(VoiceRoomUserEnterOrLeaveBean::class.java)
                )
            }
        execute(request, callback)
    }

    /**
     * 用户睡觉
     */
    fun sleepDown(context: Context?, callback: ResponseCallback<Any>?) {
        val params = RequestParamsBuilder().build(context)
        // live_record_id is read from CurrentVoiceRoomManager; no seat or index is sent, unlike sleepUp.
        val json = JsonBuilder.create()
            .put("live_record_id", CurrentVoiceRoomManager.getInstance().liveRecordId).json.toString()
        // The call is a POST despite the local name get, and the response is parsed as Any.
        val get = HttpClient.instance().post(
            "api/auth/voice/rooms/sleep/down",
            json,
            params,
            JsonRequest(Any::class.java)
        )
        execute(get, callback)
    }

    /**
     * 睡觉签到
     */
    fun signSleep(context: Context?, callback: ResponseCallback<SleepUnpackBean>?) {
        // Params are built from the context argument, and no JsonBuilder is used here.
        val params = RequestParamsBuilder().build(context)
        // postWithParams is given an empty HashMap, so apart from the built params the sign
        // request carries no data. The result is parsed into SleepUnpackBean.
        val requestPost = HttpClient.instance()
            .postWithParams("api/auth/voice/rooms/sleep/sign", params, HashMap(), JsonRequest(SleepUnpackBean::class.java))
        execute(requestPost, callback)
    }

}
