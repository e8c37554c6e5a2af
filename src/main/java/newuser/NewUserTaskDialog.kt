/*
 * Bottom sheet with two lists of a new user's tasks, stay tasks and active tasks, under a
 * countdown to the offer's expiry. showTasks fills both lists, starts the expiry timer and
 * subscribes to StayTaskManager, whose listener then keeps the stay rows' claim state and
 * remaining time current. Tapping an active task either claims it, does nothing, or follows its
 * deeplink; showReward shows the reward and refreshes that row. Both the timer and the listener
 * write into binding, so onDestroyView must stop them.
 */
package newuser

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.analytics.EventTracker
import app.deeplink.DeepLinkRouter
import app.ui.binding.NewUserTaskBinding
import app.util.JsonBuilder
import app.lantaren.popup.RewardResultDialog
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.newuser.ActiveTask
import cn.lannenia.peanut.bean.newuser.NewUserTask
import cn.lannenia.peanut.bean.newuser.StayTaskResult
import cn.lannenia.peanut.module.lantaren.newer.ActiveTaskAdapter
import cn.lannenia.peanut.module.lantaren.newer.StayTaskAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.LifecyclePresenterFragment
import decoration.DecorationBuilderFactory
import ui2.createListDecoration
import ui2.showThrowableError

class NewUserTaskDialog : LifecyclePresenterFragment<NewUserTaskPresenter, NewUserTaskView>(),
    NewUserTaskView,
    BaseQuickAdapter.OnItemChildClickListener {

    private lateinit var binding: NewUserTaskBinding
    /**
     * Timer for the overall expiry shown in timeTv; it is replaced on each startCountdown and
     * cancelled in onDestroyView.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewUserTaskBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops further timer and manager callbacks, which would otherwise keep writing into the
        // views of this destroyed layout.
        countDownTimer?.cancel()
        StayTaskManager.unbind(this)
        EventTracker.logFragmentPageEnd(this, ID_FRAGMENT_PAGE, PAGE)
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds. Negative input shows as zero, and
     * days wrap at seven, so they range from 0 to 6. Example: 90061000 ms gives 1 day, 1 hour, 1
     * minute and 1 second.
     */
    private fun formatCountdown(remainingTimeMillis: Long): String {
        var remainingTimeMillis = remainingTimeMillis
        if (remainingTimeMillis < 0) {
            remainingTimeMillis = 0
        }
        val seconds: Long = (remainingTimeMillis % (1000 * 60)) / 1000
        val minutes: Long = (remainingTimeMillis % (1000 * 60 * 60)) / (1000 * 60)
        val hours: Long = (remainingTimeMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
        val days = (remainingTimeMillis % (1000 * 60 * 60 * 24 * 7)) / (1000 * 3600 * 24)
        return getString(R.string.task_time_count, days, hours, minutes, seconds)
    }

    private fun startCountdown(expireTime: Long) {
        // Cancels any previous timer so that two timers never write into timeTv at once.
        countDownTimer?.cancel()
        // If expireTime has already passed, the duration is zero or negative and the platform
        // timer finishes at once, which shows all zeros.
        val millisInFuture = expireTime - System.currentTimeMillis()
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.timeTv.text = formatCountdown(millisUntilFinished)
            }

            override fun onFinish() {
                binding.timeTv.text = formatCountdown(0)
            }
        }
        countDownTimer?.start()
    }

    override fun showTasks(data: Result<Any>) {
        if (data.isSuccess) {
            data.onSuccess {
                (it as NewUserTask).apply {
                    // This return leaves showTasks itself, because onSuccess and apply are inline.
                    // With neither list present, only the end view is shown, and no timer or
                    // subscription starts.
                    if (active_task == null && stay_task == null) {
                        binding.endView.visibility = View.VISIBLE
                        return
                    }
                    binding.contentView.visibility = View.VISIBLE
                    startCountdown(expire_time)
                    binding.rvStayTask.adapter = StayTaskAdapter(stay_task, null)
                    binding.rvActiveTask.adapter = ActiveTaskAdapter(active_task).apply {
                        setOnItemChildClickListener(this@NewUserTaskDialog)
                    }
                    // Subscribing only after the stay adapter is set lets the listener find it.
                    // LiveData also delivers the current result right away if it already holds
                    // one.
                    StayTaskManager.observe(this@NewUserTaskDialog, stayTaskListener)

                }
            }
        } else {
            data.exceptionOrNull()?.let { showThrowableError(it) }
        }
    }


    /**
     * Receives StayTaskManager updates: onChanged for each new result and onTick every half second
     * of the stage countdown. Both look up the stay adapter and do nothing if it is not set.
     */
    private val stayTaskListener = object : StayTaskListener {

        override fun onChanged(value: StayTaskResult?) {
            val stayTaskAdapter = binding.rvStayTask.adapter as? StayTaskAdapter
            stayTaskAdapter?.let {
                it.stayTaskResult = value
                // 更新领取状态
                it.stayTaskResult?.let { result ->
                    it.data.forEachIndexed { index, stayTask ->
                        if (index < result.reward) {
                            // The first result.reward items count as claimed. With reward 2, items
                            // 0 and 1 get reward = 1, and later items keep their own value.
                            stayTask.reward = 1
                        }
                    }
                }
                // Partial refresh of every row with the cown_down payload instead of a full
                // rebind.
                it.notifyItemRangeChanged(0, it.itemCount, "cown_down")
            }
        }

        override fun onFinished() {
        }

        override fun onResult(result: StayTaskResult) {
        }

        override fun onTick(millisUntilFinished: Long) {
            val stayTaskAdapter = binding.rvStayTask.adapter as? StayTaskAdapter
            stayTaskAdapter?.let {
                // Writes the remaining time into the shared result, so every row refreshed below
                // reads the same value.
                it.stayTaskResult?.remaining_time = millisUntilFinished
                it.notifyItemRangeChanged(0, it.itemCount, "cown_down")
            }
        }
    }

    override fun showReward(data: Result<Any>) {
        if (data.isSuccess) {
            data.onSuccess {
                (it as ActiveTask).apply {
                    RewardResultDialog.show(
                        requireActivity().supportFragmentManager,
                        reward_info,
                        "new_user"
                    )
                    val activeTaskAdapter = binding.rvActiveTask.adapter as? ActiveTaskAdapter
                    activeTaskAdapter?.let {
                        // Finds the claimed task by equality; if it is not in the list, no row is
                        // refreshed.
                        val index = it.data.indexOf(this)
                        if (index != -1) {
                            it.notifyItemChanged(index, "status")
                        }
                    }
                }
            }
        } else {
            data.exceptionOrNull()?.let { showThrowableError(it) }
        }
    }


    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getPresenterClass(): Class<NewUserTaskPresenter> {
        return NewUserTaskPresenter::class.java
    }

    override fun getViewClass(): Class<NewUserTaskView> {
        return NewUserTaskView::class.java
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The sheet is 70% of the screen height; for example, 2000 px gives 1400 px.
        attributes.height = (resources.displayMetrics.heightPixels * 0.7).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvActiveTask.addItemDecoration(createListDecoration(requireContext(), 10))
        binding.rvStayTask.addItemDecoration(
            DecorationBuilderFactory.create(requireContext()).builder().size(15).build()
        )
        binding.aboutIv.setOnClickListener {
            RuleDialog().show(requireActivity().supportFragmentManager, RuleDialog::class.java.name)
        }
        // Shows an all-zero countdown until the tasks arrive and startCountdown takes over.
        binding.timeTv.text = formatCountdown(0)
        presenter.getTask()
        EventTracker.logFragmentPageStart(this, ID_FRAGMENT_PAGE, PAGE)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is ActiveTaskAdapter) {
            val item = adapter.getItem(position) ?: return
            // The task status picks the action. FINISH claims the task through the presenter and
            // logs the click with the task type as extra JSON. REWARD does nothing. Any other
            // status opens the task's scheme and closes the sheet.
            when (item.status) {
                "FINISH" -> {
                    presenter.postActiveTask(item)
                    val extraJson = JsonBuilder.create()
                        .put("type", item.type)
                        .getJson()
                        .toString()
                    EventTracker.logClick(
                        requireContext(),
                        ID_BUTTON_TASK,
                        PAGE,
                        extraJson
                    )
                }

                "REWARD" -> {
                }

                else -> {
                    // deeplink
                    DeepLinkRouter.handleUrl(item.scheme, null)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        private const val ID_BUTTON_TASK = -5012L
        private const val ID_FRAGMENT_PAGE = -5011
        private const val PAGE = 25
    }
}
