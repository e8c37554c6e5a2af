/*
 * Activity-scoped view contract for composing a trend post: it takes nullable image-wrapper lists
 * to show or append, media items with a position, Int progress, errors and a success result.
 */
package trend.view

import com.trello.rxlifecycle3.android.ActivityEvent
import cn.lannenia.peanut.bean.TrendPostImageWrapper
import com.lannenia.work.bean.MediaItemBean
import mvp.MvpView

interface TrendPostView : MvpView<ActivityEvent> {
    fun showPostImages(dataList: List<TrendPostImageWrapper?>?)
    fun appendPostImages(dataList: List<TrendPostImageWrapper?>?)
    fun showMediaItems(mediaItems: ArrayList<MediaItemBean?>?, position: Int)
    fun showPostError(error: String?)
    fun updatePostProgress(progress: Int)
    fun onPostSuccess(result: Any?)
}
