/*
 * Issues the ValviTra requests for config, the full list, the user's own list and purchases. Each
 * method builds the common request params from the application context, calls the Retrofit API,
 * unwraps the HttpResponse with ResponseMapper and applies the shared schedulers. It then
 * subscribes the caller's ApiCallback and adds it to compositeDisposable, which ties the request
 * to the presenter's disposal. Callers get results only through that callback.
 */
package app.valvitra

import callback.ApiCallback
import app.presenter.BasePresenter
import app.prettynumapi.ValviTraApi
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import app.util.JsonBuilder
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.MineValviTraBean
import cn.lannenia.peanut.bean.pretty.ValviTraBean
import cn.lannenia.peanut.bean.pretty.ValviTraConfigBean
import app.scheduler.AndroidSchedulers
import network.config.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

class ValviTraPresenter : BasePresenter() {

    /**
     * Created once per presenter from the default Retrofit instance held by NetworkManager.
     */
    private val api: ValviTraApi = run {
        val retrofit = NetworkManager.getInstance().defaultRetrofit
        retrofit.create(ValviTraApi::class.java)
    }

    /**
     * 请求靓号标签数据
     */
    fun loadValviTraConfig(subscriber: ApiCallback<ValviTraConfigBean>) {
        val map = RequestParams.RequestParamsBuilder()
            .create(MainApplication.getAppContext())
        // The config request carries only the common params.
        compositeDisposable.add(
            api.getValviTraConfig(map)
                .map(ResponseMapper<ValviTraConfigBean>())
                .compose(SchedulerUtils.applySchedulers())
        .subscribeWith(subscriber)
        )
    }

    /**
     * 请求靓号列表数据
     */
    fun loadValviTraList(
        cardLevel: String?,
        page: Int,
        subscriber: ApiCallback<BasePageBean<ValviTraBean>>
    ) {
        val builder = RequestParams.RequestParamsBuilder()
        // A null or blank level omits pretty_level, so the list is not filtered by level.
        if (!cardLevel.isNullOrBlank())
            builder.add("pretty_level", cardLevel)

        builder.add("page", page)
        // Page size is fixed at 15, the same as the JSON body in loadMineValviTraList.
        builder.add("size", 15)

        compositeDisposable.add(
            api.getValviTraList(builder.create(MainApplication.getAppContext()))
                .map(ResponseMapper<BasePageBean<ValviTraBean>>())
                .compose(SchedulerUtils.applySchedulers())
        .subscribeWith(subscriber)
        )
    }

    /**
     * 请求我的靓号列表数据
     */
    fun loadMineValviTraList(
        page: Int,
        subscriber: ApiCallback<BasePageBean<MineValviTraBean>>
    ) {
        val params = RequestParams.RequestParamsBuilder()
            .create(MainApplication.getAppContext())
        // Unlike loadValviTraList, paging goes in a JSON body while the common request params are
        // passed separately.
        val body = JsonBuilder.create().put("page", page)
            .put("size", 15).getJson()
        // The observeOn after applySchedulers delivers the callback on the main thread, whatever
        // thread applySchedulers chose for delivery.
        compositeDisposable.add(
            api.getMineValviTraList(
                params, RequestBody.create(
                    "application/json; charset=utf-8".toMediaType(),
                    body.toString()
                )
            )
                .map(ResponseMapper<BasePageBean<MineValviTraBean>>())
                .compose(SchedulerUtils.applySchedulers())
                .observeOn(AndroidSchedulers.getMainThread())
        .subscribeWith(subscriber)
        )
    }

    /**
     * 购买靓号
     */
    fun buyValviTra(type: String, goodsId: Long, payType: Int, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder()
            .create(MainApplication.getAppContext())
        // goodsId is sent under good_id and payType under amount, both in a JSON body beside the
        // common params.
        val body = JsonBuilder.create().put("type", type)
            .put("good_id", goodsId)
            .put("amount", payType).getJson()

        // Same chain as loadMineValviTraList, with results delivered on the main thread.
        compositeDisposable.add(
            api.buyValviTra(
                params, RequestBody.create(
                    "application/json; charset=utf-8".toMediaType(),
                    body.toString()
                )
            )
                .map(ResponseMapper<Any>())
                .compose(SchedulerUtils.applySchedulers())
                .observeOn(AndroidSchedulers.getMainThread())
        .subscribeWith(subscriber)
        )
    }
}
