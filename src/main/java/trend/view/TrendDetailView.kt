/*
 * Fragment-scoped view contract for one trend's detail and its paged comments, plus comment
 * sending, comment deletion, like state and toasts; nearly every callback takes nullable results.
 */
package trend.view

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.TrendCommentBean
import cn.lannenia.peanut.bean.TrendDetailBean
import mvp.MvpView

interface TrendDetailView : MvpView<FragmentEvent> {
    /**
     * Whether the call is a load-more and the comment count arrive together with the detail
     * result.
     */
    fun showTrendDetail(result: TrendDetailBean?, isLoadMore: Boolean, commentCount: Int)
    fun showComments(result: BasePageBean<TrendCommentBean>?, type: Int, commentCount: Int)
    fun showCommentError(error: String?)
    fun onCommentSent(result: Any?)
    fun onCommentDeleted(result: Any?, position: Int)
    fun showToast4(message: String?)
    fun updateLikeState(result: String?, isLike: Boolean)
}
