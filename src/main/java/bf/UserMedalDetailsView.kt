package bf

import cn.lannenia.peanut.bean.UserMedalHallInfoBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

interface UserMedalDetailsView : MvpView<ActivityEvent> {
    /**
     * The medal hall of the user the screen shows.
     */
    fun showMedalHall(data: UserMedalHallInfoBean?)

    fun showToast(message: String?)
}
