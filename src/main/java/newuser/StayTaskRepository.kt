package newuser

import callback.ApiCallback
import scheduler.SchedulerUtils
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.newuser.NewUserTask
import cn.lannenia.peanut.bean.newuser.StayTaskResult
import l00.a_2
import request.RequestParams
import request.ResultTransformer
import network.config.NetworkManager

/**
 * One instance lives lazily in StayTaskManager; its dispose() is called from
 * StayTaskManager.release().
 */
class StayTaskRepository {
    private val taskService: TaskService = NetworkManager.getInstance().defaultRetrofit
        .create(TaskService::class.java)
    private val disposables = a_2()

    fun dispose() {
        disposables.d()
    }

    fun requestNewUserTasks(subscriber: ApiCallback<NewUserTask>) {
        // Each request builds its common params from the application context and keeps its
        // subscription in disposables.
        val params = RequestParams.Builder().build(MainApplication.getInstance())
        disposables.b(
            taskService.fetchNewUserTask(params)
                .t(ResultTransformer())
                .i(SchedulerUtils.io())
                .U(subscriber)
        )
    }

    fun requestActiveTask(type: String, subscriber: ApiCallback<Any>) {
        val params = RequestParams.Builder()
            .add("type", type)
            .build(MainApplication.getInstance())
        disposables.b(
            taskService.reportActiveTask(params)
                .t(ResultTransformer())
                .i(SchedulerUtils.io())
                .U(subscriber)
        )
    }

    fun requestStayTask(time: Long, subscriber: ApiCallback<StayTaskResult>) {
        // time comes from the StayTaskResult whose stage countdown has just finished.
        val params = RequestParams.Builder()
            .add("time", time)
            .build(MainApplication.getInstance())
        disposables.b(
            taskService.claimStayTask(params)
                .t(ResultTransformer())
                .i(SchedulerUtils.io())
                .U(subscriber)
        )
    }
}
