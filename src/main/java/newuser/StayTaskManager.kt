/*
 * Process-wide holder of the stay-task state: a LiveData with the latest result, one countdown per
 * stage, and a map of listeners keyed by lifecycle owner. updateResult stores a result and starts
 * the next stage's timer. The timer ticks to each listener every 500 ms and, when it finishes,
 * requests the record again. That response goes back through updateResult, so the stages chain
 * until none remain. Owners must call unbind, and release clears the timer, the pending requests
 * and the data.
 */
package newuser

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.newuser.StayTaskResult
import cn.lannenia.peanut.module.lantaren.newer.EntranceObserver
import request.RequestCallback2

object StayTaskManager {


    class StayTaskCountDownTimer(private val result: StayTaskResult, millisInFuture: Long) :
        CountDownTimer(millisInFuture, 500) {

        override fun onFinish() {
            observers.values.forEach {
                it.onFinished()
            }
            StayTaskManager.fetchTaskRecord(this@StayTaskCountDownTimer.result)
        }

        override fun onTick(millisUntilFinished: Long) {
            observers.values.forEach {
                it.onTick(millisUntilFinished)
            }
        }
    }


    /**
     * 更新倒计时
     */
    fun startCountdown(result: StayTaskResult) {
        if (hasNextStage(result)) {
            // stay_time holds seconds per stage and is indexed by the number of claims so far.
            // With stay_time [60, 300] and reward 1, the timer runs 300000 ms.
            val timeInFuture = result.stay_time[result.reward]
            countDownTimer?.cancel()
            countDownTimer = StayTaskCountDownTimer(result, timeInFuture * 1000)
            countDownTimer?.start()
        }
    }

    /**
     * 是否还有后续的挽留任务
     */
    fun hasNextStage(result: StayTaskResult) = result.reward < result.stay_time.size

    /**
     * 更新挽留任务的领取状态
     */
    fun updateResult(result: StayTaskResult?) {
        if (result == null) return
        stayTaskLiveData.value = result
        startCountdown(result)
    }

    /**
     * 添加小窗口监听
     */
    fun bindEntrance(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        container: ViewGroup,
        floatViewClickListener: View.OnClickListener?
    ) {
        val entranceObserver =
            EntranceObserver(context, lifecycleOwner, container, floatViewClickListener)
        stayTaskLiveData.observe(lifecycleOwner, entranceObserver)
        // Because the map is keyed by owner, a second bind or observe for the same owner replaces
        // the map entry, while LiveData keeps both observers until unbind.
        observers[lifecycleOwner] = entranceObserver
    }


    fun release() {
        countDownTimer?.cancel()
        repository.dispose()
        clearResult()
    }

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<StayTaskResult?>) {
        stayTaskLiveData.observe(lifecycleOwner, observer)
        // Only StayTaskListener observers receive ticks and results; plain observers see only
        // LiveData changes.
        if (observer is StayTaskListener) {
            observers[lifecycleOwner] = observer
        }
    }

    fun unbind(lifecycleOwner: LifecycleOwner) {
        // Removes every LiveData observer for this owner, not just the one added last.
        stayTaskLiveData.removeObservers(lifecycleOwner)
        observers.remove(lifecycleOwner)
    }

    fun fetchTaskRecord(result: StayTaskResult) {
        repository.requestStayTask(result.time, StayTaskSubscriber())
    }

    fun isShown() = shown

    fun setShown(shown: Boolean) {
        this.shown = shown
    }

    fun clearResult() {
        stayTaskLiveData.value = null
    }


    class StayTaskSubscriber : RequestCallback2<StayTaskResult>() {
        override fun onNext(t: HttpResponse<StayTaskResult>) {
            super.onNext(t)
            // Storing the result restarts the countdown for the following stage before the
            // listeners get onResult.
            updateResult(t.data)
            observers.values.forEach {
                it.onResult(t.data)
            }
        }
    }


    private var shown = false

    var countDownTimer: CountDownTimer? = null


    /**
     * 挽留任务的数据
     */
    private val stayTaskLiveData = MutableLiveData<StayTaskResult>()

    /**
     * 挽留任务的UI更新
     */
    private val observers: MutableMap<LifecycleOwner, StayTaskListener> = mutableMapOf()

    private val repository: StayTaskRepository by lazy {
        StayTaskRepository()
    }
}
