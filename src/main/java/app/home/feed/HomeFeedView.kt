/*
 * Callback contract through which a presenter hands a home feed screen its card pages, banner,
 * notice, video feed or a failure. The failure message and code both default to empty strings.
 */
package app.home.feed

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.module.home.funny.compoment.bean.HomeBannerBean

interface HomeFeedView : MvpView<FragmentEvent> {

    fun showCardList(page: BasePageBean<CardBean>?);
    fun showBanner(banner: HomeBannerBean?)

    fun getHomeUserFeedsFail(msg: String? = "", code: String? = "")

    fun showNotice(title: String?, content: String?)

    fun showVideoFeed(videoFeedBeans: BasePageBean<VideoCardFeedBean>?)
}
