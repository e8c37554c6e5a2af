/*
 * Loads one user's medal hall for the view. The request is built with the target uid, run off the
 * main thread, passed through ResponseMapper and delivered on the main thread to a
 * RequestCallback2, which routes success, empty and error replies to the view. Each subscription
 * is held in a CompositeDisposable that clear disposes, so a pending reply stops reaching the view
 * once clear runs.
 */
package ze

import app.scheduler.AndroidSchedulers
import bf.UserMedalDetailsView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.UserMedalHallInfoBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import mvp.BasePresenter
import network.config.NetworkManager
import request.RequestCallback2
import request.RequestParams
import retrofit2.http.GET
import retrofit2.http.QueryMap
import rx.ResponseMapper
import rx.SchedulerUtils
import ui2.getString2

/**
 * The medal details screen's presenter (written from UserMedalDetailsActivity's calls). No caller names the path:
 * api/auth/user/medal/hall is this file's choice.
 */
class UserMedalDetailsPresenter(private val mView: UserMedalDetailsView) : BasePresenter {

    @JvmSuppressWildcards
    private interface UserMedalHallApi {
        @GET("api/auth/user/medal/hall")
        fun getUserMedalHall(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<UserMedalHallInfoBean?>>
    }

    private val disposables = CompositeDisposable()
    /**
     * Each presenter instance creates its own service for the private interface.
     */
    private val api: UserMedalHallApi = NetworkManager.getInstance().buildClient().create(UserMedalHallApi::class.java)

    override fun clear() {
        disposables.clear()
    }

    fun getUserMedalHall(uid: Long) {
        val params = RequestParams.RequestParamsBuilder()
            .add("target_uid", uid)
            .create(MainApplication.getAppContext())
        disposables.add(
            api.getUserMedalHall(params)
                .map(ResponseMapper<UserMedalHallInfoBean?>())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(object : RequestCallback2<UserMedalHallInfoBean?>() {
                    // An empty reply is reported as the generic network error text, not as an
                    // empty hall.
                    override fun onEmpty() {
                        mView.showToast(getString2(R.string.net_error))
                    }

                    override fun onError(desc: String?, code: String?) {
                        mView.showToast(desc)
                    }

                    // data may still be null here, as the nullable type allows.
                    override fun onSuccess(data: UserMedalHallInfoBean?) {
                        mView.showMedalHall(data)
                    }
                })
        )
    }
}
