/*
 * Wraps the ChatUpApi service for the chat-up features. Each method builds a parameter map holding
 * the uid (plus page and timestamp for the list) through RequestParams and calls one endpoint. It
 * maps the response with ResponseMapper, applies SchedulerUtils' transformer, delivers results on
 * the main thread and subscribes the caller's ApiCallback. Every subscription goes into one
 * CompositeDisposable, and clearSubscriptions disposes all of them together. The model stays
 * usable after that, because CompositeDisposable.clear, unlike dispose, still accepts new
 * subscriptions.
 */
package jallalix.model

import drarerel.ChatUpApi
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.ChatUpTabHomeBean
import cn.lannenia.peanut.bean.ChatUpTabListBean
import cn.lannenia.peanut.bean.CreateChatUpContentBean
import cn.lannenia.peanut.bean.CreateChatUpContentBody
import cn.lannenia.peanut.bean.RandomChatUpContentBean
import cn.lannenia.peanut.bean.VerifyChatUpBean
import request.RequestParams
import json.JsonUtils
import app.scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import callback.ApiCallback
import network.config.NetworkManager
import rx.ResponseMapper
import rx.SchedulerUtils
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class ChatUpModel constructor() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Created once per model instance from the client that NetworkManager builds.
     */
    private val service: ChatUpApi = NetworkManager.getInstance().buildClient().create(ChatUpApi::class.java)

    fun clearSubscriptions() {
        disposables.clear()
    }

    /**
     * 聊一下——Tab广场接口
     */
    fun getJallaLixTabList(
        uid: Long,
        page: Int,
        timestamp: Long,
        subscriber: ApiCallback<BasePageBean<ChatUpTabListBean>>
    ) {
        // The page and timestamp are passed through exactly as the caller gives them; the map is
        // built with the application instance.
        val params: MutableMap<String, Any> = RequestParams.Builder()
            .put("uid", uid)
            .put("page", page)
            .put("timestamp", timestamp)
            .build(MainApplication.getInstance())
        disposables.add(
            service.fetchJallaLixList(params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.transformer())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 聊一下——Tab首页接口
     */
    fun getJallaLixTabHome(uid: Long, subscriber: ApiCallback<ChatUpTabHomeBean>) {
        val params: MutableMap<String, Any> = RequestParams.Builder()
            .put("uid", uid)
            .build(MainApplication.getInstance())
        disposables.add(
            service.fetchJallaLixHome(params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.transformer())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 聊一下——创建内容
     */
    fun createJallaLixContent(
        uid: Long,
        body: CreateChatUpContentBody,
        subscriber: ApiCallback<CreateChatUpContentBean>
    ) {
        val params: MutableMap<String, Any> = RequestParams.Builder()
            .put("uid", uid)
            .build(MainApplication.getInstance())
        // The content body travels as JSON in the request body, while the uid travels in the
        // parameter map.
        val json: String = JsonUtils.toJson(body)
        // The JSON string is sent with a JSON content type in UTF-8.
        val requestBody: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaType(), json)
        disposables.add(
            service.createJallaLixContent(params, requestBody)
                .map(ResponseMapper())
                .compose(SchedulerUtils.transformer())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 聊一下——随机内容
     */
    fun getRandomJallaLixContent(uid: Long, subscriber: ApiCallback<RandomChatUpContentBean>) {
        val params: MutableMap<String, Any> = RequestParams.Builder()
            .put("uid", uid)
            .build(MainApplication.getInstance())
        disposables.add(
            service.fetchRandomContent(params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.transformer())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 聊一下——校验
     */
    fun getVerifyJallaLix(uid: Long, subscriber: ApiCallback<VerifyChatUpBean>) {
        val params: MutableMap<String, Any> = RequestParams.Builder()
            .put("uid", uid)
            .build(MainApplication.getInstance())
        disposables.add(
            service.matchJallaLix(params)
                .map(ResponseMapper())
                .compose(SchedulerUtils.transformer())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }
}
