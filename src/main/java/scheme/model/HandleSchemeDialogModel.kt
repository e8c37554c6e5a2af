/*
 * Sends the sex-reset and auth-reset requests through one ResetAccountApi client, built when the
 * model is created. Each call builds its parameters with the user's token when there is one, turns
 * non-success responses into errors, runs on io and reports to the callback on the main thread.
 * clear cancels the requests still running.
 */
package scheme.model

import account.reset.ResetAccountApi
import app.scheduler.AndroidSchedulers
import cn.lannenia.peanut.MainApplication
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import request.RequestCallback2
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils

/**
 * The server's reset alert's requests over ResetAccountApi (written from HandleSchemePresenter's calls).
 */
class HandleSchemeDialogModel {

    private val disposables = CompositeDisposable()
    private val api: ResetAccountApi = NetworkManager.getInstance().buildClient().create(ResetAccountApi::class.java)

    fun resetSex(sex: Int, callback: RequestCallback2<Any>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("sex", sex)
            .create(MainApplication.getAppContext())
        // subscribeWith returns the callback itself, and that callback is what the composite
        // tracks for clear.
        disposables.add(
            api.resetSex(params).toObservable()
                .map(ResponseMapper<Any>())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(callback)
        )
    }

    fun resetAuth(callback: RequestCallback2<Any>) {
        val params = RequestParams.RequestParamsBuilder().create(MainApplication.getAppContext())
        disposables.add(
            api.resetAuth(params).toObservable()
                .map(ResponseMapper<Any>())
                .subscribeOn(SchedulerUtils.scheduler())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(callback)
        )
    }

    /**
     * clear, unlike dispose, leaves the composite usable, so later calls still register their
     * requests.
     */
    fun clear() = disposables.clear()
}
