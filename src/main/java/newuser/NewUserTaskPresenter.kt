/*
 * Bridges StayTaskRepository and NewUserTaskView: getTask loads the task list and postActiveTask
 * reports one task. Each hands the view a Result wrapping either the data or the error. clear
 * disposes the repository's work and should be called when the view is torn down.
 */
package newuser

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.newuser.ActiveTask
import cn.lannenia.peanut.bean.newuser.NewUserTask
import request.RequestCallback2
import mvp.BasePresenter

/**
 * 新手任务 presenter
 *
 */
class NewUserTaskPresenter(val view: NewUserTaskView) : BasePresenter {

    private val model = StayTaskRepository()

    override fun clear() {
        model.dispose()
    }

    fun getTask() {
        model.requestNewUserTasks(object : RequestCallback2<NewUserTask>() {
            override fun onNext(response: HttpResponse<NewUserTask>) {
                super.onNext(response)
                view.showTasks(Result.success(response.data))
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                view.showTasks(Result.failure(t))
            }
        })
    }

    fun postActiveTask(item: ActiveTask) {
        model.requestActiveTask(item.type, ActiveTaskSubscriber(item, this))
    }

    class ActiveTaskSubscriber(
        private val task: ActiveTask,
        private val presenter: NewUserTaskPresenter
    ) : RequestCallback2<Any>() {
        override fun onNext(response: HttpResponse<Any>) {
            super.onNext(response)
            // The task object is changed in place before the view sees it, so any list holding it
            // already shows the "REWARD" status.
            task.status = "REWARD"
            presenter.view.showReward(Result.success(task))
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            presenter.view.showReward(Result.failure(t))
        }
    }

}
