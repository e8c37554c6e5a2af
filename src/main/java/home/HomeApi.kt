package home

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.HomeControlBean
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.module.home.funny.compoment.bean.HomeBannerBean
import cn.lannenia.peanut.module.home.funny.match.bean.MatchResultBean

import e40.f_2
import e40.u_2

import i00.i_2

/**
 * Every method takes a params map and returns its payload wrapped in HttpResponse. All paths are
 * relative and sit under api/auth/. The two feed calls return BasePageBean pages, and the other
 * three return single beans.
 */
interface HomeApi {

    /**
     * 检查止水状态
     */
    @f_2("api/auth/app/control")
    fun getControl(@u_2 params: Map<String, Any>): i_2<HttpResponse<HomeControlBean>>

    /**
     * 热聊顶部广告
     */
    @f_2("api/auth/user/hot/overview")
    fun getHotBanners(@u_2 params: Map<String, Any>): i_2<HttpResponse<HomeBannerBean>>

    /**
     * 热聊推荐
     */
    @f_2("api/auth/user/hot/feeds")
    fun getHotFeeds(@u_2 params: Map<String, Any>): i_2<HttpResponse<BasePageBean<CardBean>>>

    /**
     * 匹配推荐
     */
    @f_2("api/auth/user/hot/mate")
    fun getMatchResult(@u_2 params: Map<String, Any>): i_2<HttpResponse<MatchResultBean>>

    /**
     * 热聊索要卡片Tab
     */
    @f_2("api/auth/video/card/feeds")
    fun getVideoCardFeeds(@u_2 params: Map<String, Any>): i_2<HttpResponse<BasePageBean<VideoCardFeedBean>>>
}
