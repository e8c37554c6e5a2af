/*
 * Declares the view callbacks for home-screen results: a page of rooms, recommendation data, a
 * failure with message and code, or a network error. It extends MvpView over FragmentEvent, and
 * every payload may be null.
 */
package app.home3

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.bean.home.recommend.RecommendBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface HomeDataView : MvpView<FragmentEvent> {

    // 获取首页房间数据回调
    fun onHomeRoomsLoaded(page: BasePageBean<RoomBean>?)

    fun onRecommendLoaded(recommend: RecommendBean?)

    override fun hideLoading()

    // 获取首页数据失败
    fun onRequestFailed(message: String?, code: String?)

    fun onNetworkError()

}
