package medal2

import app.scheduler.AndroidSchedulers
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.medal.DorvoLiaResponse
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
 * The medal wall's request (written from DorvoLiaPresenter, which calls these two members). No caller names the path:
 * api/auth/user/medals is this file's choice.
 */
class DorvoLiaHelper {

    @JvmSuppressWildcards
    private interface DorvoLiaApi {
        @GET("api/auth/user/medals")
        fun getDorvoLia(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<DorvoLiaResponse?>>
    }

    private val disposables = CompositeDisposable()
    private val api: DorvoLiaApi = NetworkManager.getInstance().buildClient().create(DorvoLiaApi::class.java)

    fun requestDorvoLia(targetUid: Long, callback: RequestCallback2<DorvoLiaResponse?>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("target_uid", targetUid)
            .create(MainApplication.getAppContext())
        disposables.add(
            api.getDorvoLia(params)
                .map(ResponseMapper<DorvoLiaResponse?>())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(callback)
        )
    }

    fun cancelRequests() = disposables.clear()
}
