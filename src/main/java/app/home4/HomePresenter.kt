/*
 * Connects the home feed view to HomeRepository. Each load method gives the repository an
 * anonymous RequestCallback2. Its overrides first run the base handler and then pass the result to
 * mView. Banner loading reacts only to success. Hot feeds show the generic net_error notice on
 * network errors and exceptions, and send server failures to getHomeUserFeedsFail. Video cards
 * report only server failures, through showNotice.
 */
package app.home4

import app.home.HomeRepository
import app.home.feed.HomeFeedView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.module.home.funny.compoment.bean.HomeBannerBean
import request.RequestCallback2
import mvp.BasePresenter
import ui2.getString2

class HomePresenter(private val mView: HomeFeedView) : BasePresenter {

    /**
     * One repository per presenter; clear() forwards to it.
     */
    private val mHomeModel = HomeRepository()

    override fun clear() {
        mHomeModel.clear()
    }

    fun getHomeBannerArrays() {
        // Only success is overridden, and a null banner bean still reaches showBanner.
        mHomeModel.loadBanners(object : RequestCallback2<HomeBannerBean?>() {
            override fun onSuccess(bean: HomeBannerBean?) {
                super.onSuccess(bean)
                mView.showBanner(bean)
            }

        })
    }

    /**
     * page and selectId go to the repository unchanged. A null page bean is still forwarded to
     * showCardList.
     */
    fun getHomeHotFeeds(page: Int, selectId: Int) {
        mHomeModel.loadRecommendCards(page, selectId, object : RequestCallback2<BasePageBean<CardBean>?>() {

            override fun onNetError() {
                super.onNetError()
                mView.showNotice(null, getString2(R.string.net_error))
            }

            override fun onException() {
                super.onException()
                mView.showNotice(null, getString2(R.string.net_error))
            }

            override fun onFail(code: String?, message: String?) {
                super.onFail(code, message)
                mView.getHomeUserFeedsFail(message, code)
            }

            override fun onSuccess(bean: BasePageBean<CardBean>?) {
                super.onSuccess(bean)
                mView.showCardList(bean)
            }
        })
    }

    /**
     * total goes to the repository with page and selectId. Network errors and exceptions get only
     * the base RequestCallback2 handling because they are not overridden here.
     */
    fun getHomeVideoCard(page: Int, selectId: Int, total: Int) {
        mHomeModel.loadVideoCards(page, selectId, total, object : RequestCallback2<BasePageBean<VideoCardFeedBean>?>() {

            override fun onFail(code: String?, message: String?) {
                super.onFail(code, message)
                mView.showNotice(message, code)
            }

            override fun onSuccess(bean: BasePageBean<VideoCardFeedBean>?) {
                super.onSuccess(bean)
                mView.showVideoFeed(bean)
            }
        })
    }

}
