/*
 * View contract that takes the task list and the reward outcome as Results.
 */
package newuser

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface NewUserTaskView:MvpView<FragmentEvent> {
    fun showTasks(data: Result<Any>)
    fun showReward(data: Result<Any>)

}
