/*
 * Loads one user's profile through a JalveVelRepository and reports it to a JalveVelStatusView as
 * a Kotlin Result. On success the Result holds the response data, which may be null; on failure it
 * holds the thrown error. clear disposes of the repository after the base presenter's own cleanup.
 */
package jalvevel

import app.anchor.auth.JalveVelRepository
import app.anchor.view.JalveVelStatusView
import request.RequestCallback2
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.UserProfileBean
import lantaren.mike.MikePresenter
import com.trello.rxlifecycle3.android.FragmentEvent

class UserSummaryPresenter(val view: JalveVelStatusView) : MikePresenter<FragmentEvent>(view) {
    private val roomModel = JalveVelRepository()

    override fun clear() {
        super.clear()
        roomModel.dispose()
    }

    fun getUserSummary(targetUid: Long) {
        roomModel.fetchUserProfile(targetUid, object : RequestCallback2<UserProfileBean>() {
            override fun onNext(response: HttpResponse<UserProfileBean>) {
                super.onNext(response)
                view.showStatusResult(Result.success(response.data))
            }

            override fun onError(error: Throwable) {
                // The base handler runs before the view is told, in the same order as in onNext.
                super.onError(error)
                view.showStatusResult(Result.failure(error))
            }
        })
    }
}
