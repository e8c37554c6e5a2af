/*
 * Keeps a new-user stay-task entrance view in step with StayTaskListener callbacks. onChanged
 * caches the latest StayTaskResult, inserts the entrance once at index 0 of parentView, then sets
 * its icon and progress bar visibility. onTick fills the progress bar for the current stage, and
 * onResult lays a reward overlay over the entrance, which RewardAnimTask animates 100 ms later.
 * The binding, the cached result and the pending animation are shared across these callbacks. A
 * lifecycle observer removes the posted runnables once the owner is destroyed.
 */
package cn.lannenia.peanut.module.lantaren.newer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.analytics.EventTracker
import app.image.ImageLoaderHolder
import app.notice.filter.AppPrefs
import app.ui.binding.LayoutNewUserRewardAnimBinding
import app.ui.binding.NewUserEntranceBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.newuser.StayTaskResult
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import newuser.StayTaskListener
import newuser.StayTaskManager

internal class EntranceObserver(
    val context: Context,
    val owner: LifecycleOwner,
    private val parentView: ViewGroup,
    private val clickListener: View.OnClickListener?
) : StayTaskListener {

    /**
     * Null until addEntrance inflates the entrance; every callback that touches views goes through
     * it and does nothing while it is null.
     */
    private var binding: NewUserEntranceBinding? = null

    //缓存数据，用于更新view
    private var taskResult: StayTaskResult? = null
    /**
     * The animation runnable currently posted on the entrance root and the overlay it will
     * animate; onResult cancels and removes the previous pair before adding a new one.
     */
    private var pendingRewardAnim: RewardAnimTask? = null
    private var pendingRewardView: View? = null


    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Tests the current state rather than the event, so any event seen once the owner
                // is DESTROYED triggers the cleanup.
                if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    binding?.apply {
                        // clearTipTask is removed only when a reward animation was ever posted,
                        // because it is posted solely from inside that animation.
                        pendingRewardAnim?.let {
                            root.removeCallbacks(it)
                            root.removeCallbacks(clearTipTask)
                        }
                    }
                }
            }

        })
    }

    private fun onEntranceClick(context: Context, listener: View.OnClickListener?, view: View) {
        // Logs the click before passing it on; the listener may be null.
        EventTracker.logClick(context, -5010L, 25)
        listener?.onClick(view)
    }

    fun addEntrance(context: Context, parentView: ViewGroup, clickListener: View.OnClickListener?) {
        // An entrance already present is found by id, so repeated onChanged calls insert it only
        // once and keep the first binding.
        if (parentView.findViewById<View>(R.id.new_user_entrance) != null)
            return
        val view = LayoutInflater.from(context).inflate(R.layout.layout_new_user_entrance, parentView, false)
        parentView.addView(view, 0)
        view.setOnClickListener {
            onEntranceClick(context, clickListener, it)
        }
        // When isShown() is true, the flag is reset and a click is performed once, which runs
        // onEntranceClick and the caller's listener.
        StayTaskManager.apply {
            if (isShown()) {
                setShown(false)
                view.performClick()
            }
        }
        binding = NewUserEntranceBinding.bind(view)
        EventTracker.logView(context, -5010L, 25)
    }

    /**
     * A stage is pending while reward is below the number of stay_time entries; reward 2 with
     * three entries is pending, and stay_time[2] is its duration.
     */
    fun hasPendingStage(result: StayTaskResult) = result.reward < result.stay_time.size

    override fun onFinished() {
    }


    override fun onChanged(it: StayTaskResult?) {
        // Cached so onTick can read the current stage, since ticks carry only the remaining time.
        taskResult = it
        bindEntrance(it, context, parentView, clickListener)
    }

    fun bindEntrance(
        taskResult: StayTaskResult?, context: Context?, parentView: ViewGroup?,
        clickListener: View.OnClickListener?,
    ) {
        // A null result leaves the entrance untouched and does not insert it.
        if (taskResult == null)
            return
        if (context != null && parentView != null) {
            addEntrance(context, parentView, clickListener)
        }
        updateIcon(taskResult)
    }

    fun updateIcon(taskResult: StayTaskResult) {
        binding?.apply {
            val hasPending = hasPendingStage(taskResult)
            // Shows reward_icon while a stage is pending and the icon is non-empty; otherwise it
            // shows banner_mx.
            ImageLoaderHolder.getInstance().loadAny(
                root.context, icon,
                if (hasPending && !taskResult.reward_icon.isNullOrEmpty()) taskResult.reward_icon else R.drawable.banner_mx
            )
            pbTime.visibility = if (hasPending) View.VISIBLE else View.GONE
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val task = taskResult
        val entranceBinding = binding
        if (task == null || entranceBinding == null)
            return
        // Ticks after the last stage are ignored, since stay_time has no entry at that index.
        if (task.reward < task.stay_time.size) {
            // millisUntilFinished is divided by 1000, so stay_time is read as seconds: a stage of
            // 300 with 120000 ms left gives max 300 and progress 180.
            val duration = task.stay_time[task.reward]
            entranceBinding.apply {
                pbTime.max = duration.toInt()
                pbTime.progress = (duration - millisUntilFinished / 1000).toInt()
            }
        }
    }

    override fun onResult(result: StayTaskResult) {
        binding?.apply {
            // A reward that arrives while an earlier animation is still pending cancels it and
            // removes its overlay, so only one pending overlay exists.
            pendingRewardAnim?.let { root.removeCallbacks(it) }
            pendingRewardView?.let { root.removeView(it) }
            val position = IntArray(2)
            root.getLocationInWindow(position)
            // The overlay reaches from the entrance's top in the window to the bottom of the
            // display: a height of 2000 with the entrance at y 500 gives 1500.
            val height = root.resources.displayMetrics.heightPixels - position[1]

            val rewardBinding = LayoutNewUserRewardAnimBinding.inflate(LayoutInflater.from(root.context))
            root.addView(rewardBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            ImageLoaderHolder.getInstance().load(root.context, rewardBinding.iconReward, result.reward_icon)
            pendingRewardView = rewardBinding.root
            // binding!! is the same non-null binding this apply block runs on.
            pendingRewardAnim = RewardAnimTask(binding!!, rewardBinding)
            // Kept in pendingRewardAnim so that a later onResult or the lifecycle cleanup can
            // cancel it before it runs.
            root.postDelayed(pendingRewardAnim, 100)
        }
    }

    /**
     * Plays the reward sequence. The entrance runs its transition to the end and then goes back to
     * new_entrance_start, while the overlay runs to its end. After that the overlay is removed and
     * the gift tip may be shown.
     */
    inner class RewardAnimTask(
        val entranceBinding: NewUserEntranceBinding,
        private val rewardAnimBinding: LayoutNewUserRewardAnimBinding
    ) : Runnable {

        /**
         * Removes whichever view has id reward_view under the entrance root; if none is found,
         * nothing happens.
         */
        fun removeRewardView(view: RewardAnimTask) {
            val rewardView = view.entranceBinding.root.findViewById<View>(R.id.reward_view)
            if (rewardView != null)
                view.entranceBinding.root.removeView(rewardView)
        }

        override fun run() {
            // Cleared first, so a later onResult no longer removes this overlay directly;
            // removeRewardView takes care of it after the transition.
            pendingRewardView = null
            entranceBinding.newUserEntrance.transitionToEnd {
                entranceBinding.newUserEntrance.transitionToState(R.id.new_entrance_start)
            }
            rewardAnimBinding.root.transitionToEnd {
                // Posted, so the overlay is removed on a later pass of the main loop rather than
                // while its own completion callback is still running.
                entranceBinding.root.post {
                    removeRewardView(this)
                }
                // The tip appears only while isNewUserGift() holds; ShowGiftTipTask runs inline,
                // and clearTipTask hides the tip 3 seconds later.
                if (AppPrefs.isNewUserGift()) {
                    ShowGiftTipTask().run()
                    //特殊处理,3秒后自动移除tips
                    entranceBinding.root.postDelayed(clearTipTask, 3000)
                }
            }
        }
    }

    /**
     * One shared instance, so the same runnable reference that is posted can later be removed by
     * the lifecycle observer.
     */
    private val clearTipTask = ClearGiftTipTask()

    inner class ClearGiftTipTask : Runnable {
        override fun run() {
            // Both tip tasks do nothing unless context is a VoiceRoomActivity that holds a
            // gift_tip_icon view.
            if (context is VoiceRoomActivity) {
                val tip = context.findViewById<ImageView>(R.id.gift_tip_icon)
                if (tip != null) {
                    tip.setImageResource(0)
                    tip.visibility = View.GONE
                }
            }
        }
    }

    inner class ShowGiftTipTask : Runnable {
        override fun run() {
            if (context is VoiceRoomActivity) {
                val tip = context.findViewById<ImageView>(R.id.gift_tip_icon)
                if (tip != null) {
                    tip.setImageResource(R.drawable.icon_ckbb)
                    tip.visibility = View.VISIBLE
                    // Marked shown only when the tip view was actually found and displayed.
                    AppPrefs.markNewUserGiftShown()
                }
            }
        }

    }
}
