/*
 * Wraps the contract endpoints of ContractApi as RxJava calls that report to an ApiCallback. Each
 * method builds RequestParams from the application instance, sends its arguments as a UTF-8 JSON
 * body or inside RequestParams, and maps the response through ResponseMapper. Each request runs on
 * the IO scheduler, and its subscription is kept in one CompositeDisposable. Most methods deliver
 * results on the main thread, but setContractStatus and fetchContract do not switch threads. Each
 * contract dialog creates its own instance, calls these methods, then calls disposeAll when its
 * view is destroyed.
 */
package contract.dialog

import app.util.JsonBuilder
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.Contract
import cn.lannenia.peanut.bean.ContractWalWrapper
import app.scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import callback.ApiCallback
import network.config.NetworkManager
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

class ContractRepository {
    /**
     * The API client is built once for each repository instance.
     */
    private val api: ContractApi = NetworkManager.getInstance().buildClient().create(ContractApi::class.java)
    private val disposables = CompositeDisposable()

    /**
     * Posts id and status 1 or 0 to the createContract endpoint; for example, id 42 with status
     * true sends {"id":42,"status":1}.
     */
    fun updateContractStatus(id: Long, status: Boolean, subscriber: ApiCallback<Any>) {
        val params = RequestParams.Builder().build(MainApplication.getInstance())
        val payload = JsonBuilder.create().put("id", id).put("status", if (status) 1 else 0).getJson()

        disposables.add(
            api.createContract(
                params,
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaType(),
                    payload.toString()
                )
            ).map(ResponseMapper()).subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Posts {"uid": uid} to the submitPositions endpoint.
     */
    fun fetchContractByUid(uid: Long, subscriber: ApiCallback<Any>) {
        val params = RequestParams.Builder().build(MainApplication.getInstance())
        val payload = JsonBuilder.create().put("uid", uid).getJson()

        disposables.add(
            api.submitPositions(
                params,
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaType(),
                    payload.toString()
                )
            ).map(ResponseMapper()).subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * The operate value goes into the body unchanged, and ContractRelieveDialog passes 7 or 1.
     */
    fun operateContract(id: Long, operate: Int, subscriber: ApiCallback<Any>) {
        val params = RequestParams.Builder().build(MainApplication.getInstance())
        val payload = JsonBuilder.create().put("id", id).put("operate", operate).getJson()

        disposables.add(
            api.updateContract(
                params,
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaType(),
                    payload.toString()
                )
            ).map(ResponseMapper()).subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * There is no observeOn here, so the subscriber's callbacks are not moved to the main thread
     * and must not touch views directly.
     */
    fun setContractStatus(id: Long, status: Boolean, subscriber: ApiCallback<Any>) {
        val params = RequestParams.Builder().build(MainApplication.getInstance())
        val payload = JsonBuilder.create().put("id", id).put("status", if (status) 1 else 0).getJson()

        disposables.add(
            api.applyContract(
                params,
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaType(),
                    payload.toString()
                )
            ).map(ResponseMapper()).subscribeOn(SchedulerUtils.io())
                .subscribeWith(subscriber)
        )
    }

    /**
     * The id is passed as its own argument next to params instead of in a body, and callbacks are
     * not switched to the main thread either.
     */
    fun fetchContract(id: Long, subscriber: ApiCallback<Contract>) {
        val params = RequestParams.Builder().build(MainApplication.getInstance())

        disposables.add(
            api.getContract(
                id,
                params
            ).map(ResponseMapper()).subscribeOn(SchedulerUtils.io())
                .subscribeWith(subscriber)
        )
    }

    fun fetchContractWallet(targetUid: Long, subscriber: ApiCallback<ContractWalWrapper>) {
        // target_uid travels in RequestParams, and there is no request body.
        val params = RequestParams.Builder().put("target_uid", targetUid).build(MainApplication.getInstance())

        disposables.add(
            api.getContracts(
                params
            ).map(ResponseMapper()).subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * CompositeDisposable.dispose cancels every tracked request, and any request added afterwards
     * is disposed as soon as it is added, so the instance cannot be used after this.
     */
    fun disposeAll() {
        disposables.dispose()
    }
}
