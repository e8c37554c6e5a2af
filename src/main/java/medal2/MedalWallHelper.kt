/*
 * Sends the medal wall request for one user and delivers the answer to a caller's RequestCallback2
 * on the main thread. Each call builds the query from RequestParams, maps the HttpResponse through
 * ResponseMapper and subscribes on SchedulerUtils.scheduler(). Every subscription goes into one
 * CompositeDisposable, so cancelRequests stops all pending requests at once.
 */
package medal2

import app.scheduler.AndroidSchedulers
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.medal.MedalWallResponse
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import request.RequestCallback2
import request.RequestParams
import retrofit2.http.GET
import retrofit2.http.QueryMap
import rx.ResponseMapper
import rx.SchedulerUtils

/**
 * The medal wall's request (written from MedalWallPresenter, which calls these two members). No caller names the path:
 * api/auth/user/medals is this file's choice.
 */
class MedalWallHelper {

    /**
     * Without this, Kotlin would emit wildcard generic types in the Java signature of the query
     * map, and Retrofit rejects parameter types that contain wildcards.
     */
    @JvmSuppressWildcards
    private interface MedalWallApi {
        @GET("api/auth/user/medals")
        fun getDorvoLia(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<MedalWallResponse?>>
    }

    private val disposables = CompositeDisposable()
    /**
     * The Retrofit proxy is created once per helper, when the helper is built, and reused for
     * every request.
     */
    private val api: MedalWallApi = NetworkManager.getInstance().buildClient().create(MedalWallApi::class.java)

    /**
     * Each call starts its own request, so calling twice before an answer arrives yields two
     * callbacks; targetUid travels as the target_uid query parameter.
     */
    fun requestDorvoLia(targetUid: Long, callback: RequestCallback2<MedalWallResponse?>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("target_uid", targetUid)
            .create(MainApplication.getAppContext())
        // The disposable returned by subscribeWith is kept so that cancelRequests can stop this
        // request before its callback runs.
        disposables.add(
            api.getDorvoLia(params)
                .map(ResponseMapper<MedalWallResponse?>())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(callback)
        )
    }

    /**
     * clear disposes every held subscription but keeps the container usable, so requestDorvoLia
     * still works afterwards.
     */
    fun cancelRequests() = disposables.clear()
}
