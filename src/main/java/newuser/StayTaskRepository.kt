/*
 * Wraps the new-user task endpoints. Each request builds common params from the application, maps
 * the response, runs on the io scheduler and delivers on the main thread. Every subscription is
 * kept in one CompositeDisposable, so dispose cancels all pending calls together.
 */
package newuser

import app.scheduler.AndroidSchedulers
import callback.ApiCallback
import rx.SchedulerUtils
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.newuser.NewUserTask
import cn.lannenia.peanut.bean.newuser.StayTaskResult
import io.reactivex.disposables.CompositeDisposable
import request.RequestParams
import rx.ResponseMapper as ResultTransformer
import network.config.NetworkManager
import newuser.NewUserTaskApi as TaskService

class StayTaskRepository {
    /**
     * The service proxy is created once per repository from the default Retrofit instance.
     */
    private val taskService: TaskService = NetworkManager.getInstance().defaultRetrofit
        .create(TaskService::class.java)
    private val disposables = CompositeDisposable()

    fun dispose() {
        // Unlike dispose, clear leaves the container usable, so later requests on this repository
        // are still tracked.
        disposables.clear()
    }

    fun requestNewUserTasks(subscriber: ApiCallback<NewUserTask>) {
        val params = RequestParams.Builder().build(MainApplication.getInstance())
        disposables.add(
            taskService.fetchNewUserTask(params)
                .map(ResultTransformer())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    fun requestActiveTask(type: String, subscriber: ApiCallback<Any>) {
        // Adds the task type to the common params for reportActiveTask.
        val params = RequestParams.Builder()
            .add("type", type)
            .build(MainApplication.getInstance())
        disposables.add(
            taskService.reportActiveTask(params)
                .map(ResultTransformer())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }

    fun requestStayTask(time: Long, subscriber: ApiCallback<StayTaskResult>) {
        // Sends the time from the current stay result to claimStayTask as the time param.
        val params = RequestParams.Builder()
            .add("time", time)
            .build(MainApplication.getInstance())
        disposables.add(
            taskService.claimStayTask(params)
                .map(ResultTransformer())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber)
        )
    }
}
