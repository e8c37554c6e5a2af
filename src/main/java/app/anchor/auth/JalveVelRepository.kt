/*
 * Wraps AuthApi calls for profile lookup, anchor-verification submission, third-party account
 * lookup and account verification in RxJava streams. Each method builds its input (a parameter map
 * from RequestParamsBuilder with the application instance, or a JSON body), maps the raw response
 * through ResponseMapper, runs the request on the IO scheduler and delivers the result to the
 * given ApiCallback on the main thread. All four methods add their subscription to one shared
 * CompositeDisposable, which dispose() cancels in one call.
 */
package app.anchor.auth

import app.auth.AuthApi
import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.JalveVelBody
import cn.lannenia.peanut.bean.JalveVelDYUserBody
import cn.lannenia.peanut.bean.JalveVelDYUserInfoBean
import cn.lannenia.peanut.bean.JalveVelInfoBean
import cn.lannenia.peanut.bean.UserProfileBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import json.JsonUtils
import executor.RequestExecutor
import network.config.NetworkManager
import request.RequestParams.RequestParamsBuilder
import rx.ResponseMapper as ResponseTransformer
import rx.ResponseMapper
import rx.SchedulerUtils
import app.scheduler.AndroidSchedulers as MainSchedulers
import io.reactivex.disposables.CompositeDisposable as RequestManager

class JalveVelRepository : RequestExecutor() {

  /**
   * Holds every live request subscription made through this repository, so one dispose() call can
   * cancel them together.
   */
  val disposables: RequestManager = RequestManager()
  /**
   * The API proxy is created once per repository instance from NetworkManager's client, and every
   * request method goes through it.
   */
  val api: AuthApi = NetworkManager.getInstance().buildClient().create(AuthApi::class.java)


  /**
   * 取消订阅
   */
  fun dispose() {
    // Pending requests are cancelled and their callbacks stop firing. The container stays disposed
    // afterwards, so any subscription added to it later is disposed at once.
    disposables.dispose()
  }
  /**
   * 查询用户资料
   */
  fun fetchUserProfile(userId: Long, subscriber: ApiCallback<UserProfileBean?>) {
    val params = RequestParamsBuilder()
      .add("target_uid", userId)
      .build(MainApplication.getInstance())
    // subscribeWith returns the callback itself. ApiCallback must therefore be a Disposable, which
    // is what lets it go into the container.
    disposables.add(api.getRoomProfile(params).map(ResponseMapper()).subscribeOn(SchedulerUtils.io()).observeOn(MainSchedulers.getMainThread()).subscribeWith(subscriber))
  }

  /**
   * 提交主播认证
   */
  fun submitJalveVel(body: JalveVelBody, subscriber: ApiCallback<JalveVelInfoBean?>) {
    // The bean is serialised to a JSON string and sent as the raw request body with a UTF-8 JSON
    // media type. The other methods send parameter maps instead.
    val body = JsonUtils.toJson(body)
    val requestBody = body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    // The content-type string is passed as a separate argument, in addition to the media type
    // already set on the body.
    disposables.add(api.requestDouyinToken("application/json", requestBody)
      .map(ResponseTransformer())
      .subscribeOn(SchedulerUtils.io())
      .observeOn(MainSchedulers.getMainThread())
      .subscribeWith(subscriber)
    )
  }

  /**
   * 查询第三方账户信息
   */
  fun submitDouyinAuth(body: JalveVelDYUserBody, subscriber: ApiCallback<JalveVelDYUserInfoBean>) {
    // Only access_token and open_id are read from the body.
    val params = RequestParamsBuilder()
      .add("access_token", body.access_token)
      .add("open_id", body.open_id)
      .build(MainApplication.getInstance())
    // This call is declared as form-encoded, to match the key/value parameter map. The mapper's
    // type is given explicitly because the callback expects a non-null JalveVelDYUserInfoBean.
    disposables.add(api.getDouyinUserInfo("application/x-www-form-urlencoded", params)
      .map(ResponseTransformer<JalveVelDYUserInfoBean>())
      .subscribeOn(SchedulerUtils.io())
      .observeOn(MainSchedulers.getMainThread())
      .subscribeWith(subscriber)
    )
  }

  /**
   * 验证账号
   */
  fun verifyAccount(account: String, type: String, subscriber: ApiCallback<Any?>) {
    val params: Map<String, Any> = RequestParamsBuilder()
      .add("account", account)
      .add("type", type)
      .build(MainApplication.getInstance())
    // The payload type is Any?, so the callback receives an untyped result.
    disposables.add(api.getThirdPartyUserInfo(params).map(ResponseMapper()).subscribeOn(SchedulerUtils.io()).observeOn(MainSchedulers.getMainThread()).subscribeWith(subscriber)
    )
  }

}
