/*
 * Sends privacy photo unlock requests through a Retrofit client and tracks each subscription in
 * one lazily created CompositeDisposable. unlockPhotos serializes the body to JSON and maps the
 * response. It runs the call on the io scheduler and delivers results to the callback on the main
 * thread.
 */
package privacy.photos

import app.photo.PrivacyPhotoApi
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.PrivacyPhotoInfoBean
import cn.lannenia.peanut.bean.PrivacyPhotoUnlockBody
import app.scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import request.RequestCallback2
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import json.JsonUtils

class PrivacyPhotoModel {

    private val photoApi: PrivacyPhotoApi = NetworkManager.getInstance().buildClient().create(PrivacyPhotoApi::class.java)

    /**
     * Created on first use. After release() disposes it, a CompositeDisposable disposes anything
     * added later, so later unlock calls are cancelled at once.
     */
    private val disposablesLazy by lazy { CompositeDisposable() }

    fun release() {
        getDisposables().dispose()
    }

    fun getDisposables() = disposablesLazy

    fun unlockPhotos(mBelvaRenUnlock: PrivacyPhotoUnlockBody, subscriber: RequestCallback2<PrivacyPhotoInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val body = JsonUtils.toJson(mBelvaRenUnlock)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaType(), body)
        getDisposables().add(photoApi.unlockPhotos(params, requestBody).map(ResponseMapper()).subscribeOn(SchedulerUtils.io()).observeOn(AndroidSchedulers.getMainThread()).subscribeWith(subscriber))
    }
}
