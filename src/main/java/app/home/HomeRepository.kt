/*
 * Issues the home screen's network requests through one Retrofit HomeApi service. Each loader
 * builds request parameters, maps the response with ResponseMapper, runs the call on the io
 * scheduler, and delivers the result to the given ApiCallback on the Android main thread. Every
 * subscription is added to one CompositeDisposable, which clear() empties.
 */
package app.home

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.HomeControlBean
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.module.home.funny.compoment.bean.HomeBannerBean
import cn.lannenia.peanut.module.home.funny.match.bean.MatchResultBean
import home.HomeApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils

/**
 * Home tab requests (control, hot banners, hot feeds, video cards, match). clear() drops every pending one.
 */
class HomeRepository {

    /**
     * Tracks every in-flight subscription. CompositeDisposable.clear() disposes them but keeps the
     * container usable, so loads issued after clear() still work, unlike after dispose().
     */
    private val client = CompositeDisposable()
    /**
     * Created once per repository from the shared default Retrofit instance.
     */
    private val service = NetworkManager.getInstance().defaultRetrofit.create(HomeApi::class.java)

    fun clear() = client.clear()

    fun loadHomeControl(subscriber: ApiCallback<HomeControlBean>) {
        val params = RequestParams.RequestParamsBuilder()
            .build(MainApplication.getInstance())
        // subscribeWith returns the callback it was given, so the callback itself is the
        // Disposable that clear() cancels.
        client.add(
            service.getControl(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    fun loadBanners(subscriber: ApiCallback<HomeBannerBean?>) {
        val params = RequestParams.RequestParamsBuilder()
            .build(MainApplication.getInstance())
        client.add(
            service.getHotBanners(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * page and select_id are passed through unchanged as request parameters. The callers decide
     * paging and selection.
     */
    fun loadRecommendCards(page: Int, selectId: Int, subscriber: ApiCallback<BasePageBean<CardBean>?>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("page", page)
            .add("select_id", selectId)
            .build(MainApplication.getInstance())
        client.add(
            service.getHotFeeds(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Same chain as loadRecommendCards with an extra total parameter, sent to the video card feed
     * endpoint.
     */
    fun loadVideoCards(page: Int, selectId: Int, total: Int, subscriber: ApiCallback<BasePageBean<VideoCardFeedBean>?>) {
        val params = RequestParams.RequestParamsBuilder()
            .add("page", page)
            .add("select_id", selectId)
            .add("total", total)
            .build(MainApplication.getInstance())
        client.add(
            service.getVideoCardFeeds(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Takes no parameters of its own beyond what the builder adds. Like the other loaders, its
     * callback is not invoked after clear() disposes it.
     */
    fun loadMatchResult(subscriber: ApiCallback<MatchResultBean?>) {
        val params = RequestParams.RequestParamsBuilder()
            .build(MainApplication.getInstance())
        client.add(
            service.getMatchResult(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }
}
