/*
 * Shows a small-note entrance view in a host container after a delay, flies it in, wobbles it in a
 * loop, and opens the small-note page when it is tapped. attachTo checks config and stored
 * counters, keeps the container in viewList, and posts showRunnable on handler. When that runs,
 * inflateEntrance builds the layout, startFlyIn runs the bezier fly-in, then fadeInBadge and
 * startShakeAnimation run. A tap goes to recordFlyCount, which removes the view and updates the
 * daily count. Singleton state (binding, viewList, the animators) is shared by all these steps and
 * cleared by removeEntrance or by detach listeners.
 */
package app.welrera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.analytics.EventTracker
import app.config3.FuncConfigManager
import app.deeplink.AppRouter
import listener.NoOpTouchListener
import date.DateUtils
import app.ui.binding.WelreRaEntranceBinding
import app.util.JsonBuilder
import app.util.KvStore
import cn.ixririo.dbeat.R
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Date
import util.anim.BezierPointEvaluator

object WelreRaManager {
    /**
     * The no-argument Handler binds to the looper of the thread that first touches this object.
     * Both showRunnable and the repeating shake are posted here, so
     * removeCallbacksAndMessages(null) cancels them together.
     */
    private val handler = Handler()

    private var binding: WelreRaEntranceBinding? = null
    /**
     * Holds at most one container in practice. attachTo only adds when the list is empty, and
     * every other method reads index 0.
     */
    private var viewList: ArrayList<ViewGroup>? = null
    /**
     * Set to true once the entrance is inflated, and back to false after a click.
     * cancelPendingShow reads it.
     */
    private var isPending = false
    private var animatorSet: AnimatorSet? = null
    private var shakeAnimator: ObjectAnimator? = null
    private var flyType: String = ""
    /**
     * A single shared instance, so attachTo can remove it before adding it and avoid registering
     * it twice on the same container.
     */
    private val viewListDetachListener = ViewListDetachListener()

    /**
     * Attach to container.
     * Determines eligibility and schedules the entrance reveal.
     */
    fun attachTo(container: ViewGroup?): WelreRaManager {
        if (container == null) return this

        if (viewList == null) {
            viewList = ArrayList()
        }

        // Clear stale entries
        val vl = viewList
        // A first container that has lost all its children is treated as stale and dropped, so a
        // new container can be accepted below.
        if (vl != null && vl.size > 0) {
            if (vl[0].childCount == 0) {
                vl.clear()
            }
        }

        // Check eligibility
        val config = FuncConfigManager.getOrLoadConfig()
        val welreRaEnabled = config?.small_note ?: false
        val everyDayCount = KvStore.getInt("fishing_cnt")

        // All four must hold. For example, with small_note on, shouldShow true, no container held
        // and fishing_cnt at 3, the container is stored and the show is scheduled. With
        // fishing_cnt at 0, nothing happens.
        if (welreRaEnabled && shouldShow() && viewList != null && viewList!!.size == 0 && everyDayCount > 0) {
            viewList?.add(container)
            container.removeOnAttachStateChangeListener(viewListDetachListener)
            container.addOnAttachStateChangeListener(viewListDetachListener)
            scheduleShow()
        }

        return this
    }

    /**
     * Make sure the container list exists.
     */
    fun ensureViewList(): WelreRaManager {
        if (viewList == null) {
            viewList = ArrayList()
        }
        return this
    }

    fun setFlyType(flyType: String) {
        this.flyType = flyType
    }

    private fun scheduleShow() {
        val flyInterval = KvStore.getLong("small_note_fly_interval")
        // The stored interval is in seconds. A value of 30 gives 30000 ms, and a value of 0 or
        // less falls back to 20000 ms.
        val delay = if (flyInterval <= 0) 20000L else flyInterval * 1000
        handler.postDelayed(showRunnable, delay)
    }

    /**
     * Cancel pending entrance show.
     */
    fun cancelPendingShow() {
        handler.removeCallbacks(showRunnable)
        // The list is only cleared while no entrance is showing, so a visible entrance keeps its
        // container for removeEntrance.
        if (!isPending) {
            isPending = false
            viewList?.clear()
        }
    }

    private val showRunnable = Runnable {
        showEntrance()
    }

    /**
     * Show entrance view and start fly-in animation.
     */
    private fun showEntrance() {
        isPending = true
        inflateEntrance()
    }

    /**
     * Reposted after each wobble in startShakeAnimation, which forms a loop that runs until the
     * handler is cleared.
     */
    val shakeRunnable = Runnable {
        startShakeAnimation()
    }

    /**
     * Handle click: remove the entrance, record fly count, open the small note page and report the click.
     */
    private fun onEntranceClick(view: View) {
        recordFlyCount()
        reportClick(view)
    }

    private fun recordFlyCount() {
        removeEntrance()
        isPending = false

        // Counts entrance taps. It is compared against the peek limit below and in shouldShow.
        val flyCount = KvStore.getInt("bottle_everyday_fly_count") + 1
        KvStore.putInt("bottle_everyday_fly_count", flyCount)
        AppRouter.navigate("/message/watch_small_note", null)

        var peekFlyCountConfig = KvStore.getInt("small_note_peek_fly_count")
        // A missing or non-positive config value means a limit of 5.
        if (peekFlyCountConfig <= 0) {
            peekFlyCountConfig = 5
        }
        // When the limit is reached, the stored date moves one day ahead and the count resets.
        // With a limit of 5, the fifth tap stores tomorrow's date and sets the count to 0, so
        // shouldShow fails the DateUtils.isSameDay check on that date.
        if (flyCount == peekFlyCountConfig) {
            val calendar = GregorianCalendar()
            calendar.add(Calendar.DATE, 1)
            KvStore.putLong("bottle_local_date", calendar.time.time)
            KvStore.putInt("bottle_everyday_fly_count", 0)
        }
    }

    /**
     * Remove entrance from view hierarchy and clean up.
     */
    private fun removeEntrance() {
        // Cancels the pending show and any shake rescheduled through handler before the view is
        // detached.
        handler.removeCallbacksAndMessages(null)
        val vl = viewList
        // The view is detached only when both a container and a binding exist. binding is nulled
        // in every case, so later animation callbacks find nothing to move.
        if (vl != null && vl.size > 0 && binding?.rootView != null) {
            vl[0].removeView(binding?.rootView)
            vl.clear()
            viewList = null
        }
        binding = null
    }

    /**
     * Inflate the entrance layout and add to container.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun inflateEntrance(): WelreRaManager {
        val vl = viewList
        if (vl == null || vl.size == 0) return this
        // Inflated with a null parent and added to the first container later.
        val view = View.inflate(vl[0].context, R.layout.layout_small_note_entrance, null)
        binding = WelreRaEntranceBinding.bind(view)
        if (binding != null) {
            // Set visibility based on flyType
            val walrusVisible = flyType == "turtle_room"
            // For "turtle_room" the box spacers are used. boxHeightSpace is shown only while the
            // container's box_entrance_fl exists, and it is hidden again when that view detaches.
            if (walrusVisible) {
                val boxEntrance = vl[0].findViewById<View>(R.id.box_entrance_fl)
                if (boxEntrance != null) {
                    binding!!.boxHeightSpace.visibility = View.VISIBLE
                    val entranceBinding = binding!!
                    boxEntrance.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}
                        override fun onViewDetachedFromWindow(v: View) {
                            entranceBinding.boxHeightSpace.visibility = View.GONE
                        }
                    })
                } else {
                    binding!!.boxHeightSpace.visibility = View.GONE
                }
                binding!!.boxSpace.visibility = View.VISIBLE
                binding!!.normalSpace.visibility = View.GONE
            } else {
                binding!!.boxSpace.visibility = View.GONE
                // For "chat" the height spacer is shown as well as the normal spacer. Any other
                // type shows only the normal spacer.
                binding!!.boxHeightSpace.visibility = if (flyType == "chat") View.VISIBLE else View.GONE
                binding!!.normalSpace.visibility = View.VISIBLE
            }

            vl[0].addView(binding!!.rootView)
            reportExposure(view)

            // Start fly-in animation once the container has been laid out
            vl[0].post { startFlyIn() }

            binding?.welreRaEntranceFl?.setOnClickListener { onEntranceClick(it) }
            binding?.welreRaEntranceFl?.setOnTouchListener(NoOpTouchListener())
        }
        return this
    }

    /**
     * Start fly-in animation with bezier curve.
     */
    private fun startFlyIn() {
        binding?.let { b ->
            val alphaAnim = ObjectAnimator.ofFloat(b.welreRaStarImg, View.ALPHA, 0f, 1f).setDuration(200)
            val scaleXAnim = ObjectAnimator.ofFloat(b.welreRaStarImg, View.SCALE_X, 0.7f, 1f).setDuration(500)
            val scaleYAnim = ObjectAnimator.ofFloat(b.welreRaStarImg, View.SCALE_Y, 0.7f, 1f).setDuration(500)

            val entranceLocation = IntArray(2)
            val targetLocation = IntArray(2)
            b.welreRaEntranceFl.getLocationInWindow(entranceLocation)
            b.flTopView.getLocationInWindow(targetLocation)
            // The control point lies halfway across in x at the start height. For an entrance at
            // (100, 800) and a target at (300, 200), the control point is (200, 800) and the path
            // runs from (100, 800) to (300, 200).
            val midX = (entranceLocation[0] + targetLocation[0]) / 2
            val startPoint = Point(entranceLocation[0], entranceLocation[1])

            val endPoint = Point(targetLocation[0], targetLocation[1])
            val evaluator = BezierPointEvaluator(Point(midX, entranceLocation[1]))

            val bezierAnim = ValueAnimator.ofObject(evaluator, startPoint, endPoint).apply {
                addUpdateListener { animation ->
                    val point = animation.animatedValue as Point
                    binding?.let { current ->
                        current.welreRaEntranceFl.x = point.x.toFloat()
                        current.welreRaEntranceFl.y = point.y.toFloat()
                    }
                }
                duration = 1000
                interpolator = LinearInterpolator()
                // This listener sits on the 1000 ms path animator, which is the longest in the
                // set, so the badge and shake start only after the whole fly-in ends.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animation.removeAllListeners()
                        // After fly-in, fade in badge tips and schedule the shake
                        fadeInBadge()
                        binding?.welreRaStarImg?.postDelayed(shakeRunnable, 2000)
                    }
                })
                b.welreRaEntranceFl.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    override fun onViewDetachedFromWindow(v: View) {
                        // Stops the path animator if the entrance leaves the window mid-flight, so
                        // updates stop moving a detached view.
                        cancel()
                    }
                })
            }

            animatorSet = AnimatorSet().apply {
                playTogether(alphaAnim, scaleXAnim, scaleYAnim, bezierAnim)
                start()
            }

            binding?.welreRaStarImg?.visibility = View.VISIBLE

            // Clean up on window detach
            binding?.rootView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    animatorSet?.removeAllListeners()
                    animatorSet?.cancel()
                    animatorSet = null
                    shakeAnimator?.removeAllListeners()
                    shakeAnimator?.cancel()
                    shakeAnimator = null
                    // Clears the shared state only if a container is still held. After
                    // removeEntrance has already run, viewList is null and this step is skipped.
                    if (viewList != null && viewList!!.isNotEmpty()) {
                        viewList?.clear()
                        viewList = null
                        binding = null
                    }
                }
            })
        }
    }

    /**
     * Fade in the badge tips after fly-in completes.
     */
    private fun fadeInBadge() {
        if (binding?.welreRaTipsImg != null) {
            binding?.welreRaTipsImg?.visibility = View.VISIBLE
            binding?.welreRaTipsImg?.let { fadeIn(it) }
        }
    }

    /**
     * Start shake (wobble) animation.
     */
    private fun startShakeAnimation() {
        binding?.let { b ->
            if (b.welreRaStarImg != null) {
                // Rotates through 14, -14 and 10 degrees and back to 0 over 800 ms. With the 2000
                // ms repost, one wobble starts about every 2.8 s.
                shakeAnimator = ObjectAnimator.ofFloat(
                    b.welreRaStarImg, View.ROTATION,
                    0f, 14f, -14f, 10f, 0f
                ).apply {
                    duration = 800
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            animation.removeAllListeners()
                            handler.postDelayed(shakeRunnable, 2000)
                        }
                    })
                    start()
                }
            }
        }
    }

    private fun fadeIn(target: ImageView?) {
        if (target == null) return
        // The fade is cancelled if the image detaches before the 200 ms finish.
        val anim = ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f).setDuration(200)
        anim.start()
        target.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                anim.cancel()
            }
        })
    }

    /**
     * Check if conditions are met to show the entrance.
     */
    fun shouldShow(): Boolean {
        // Uses the same default limit of 5 as recordFlyCount. Uses <=, so a count equal to the
        // limit still passes, although recordFlyCount resets the count at that point.
        var peekFlyCountConfig = KvStore.getInt("small_note_peek_fly_count")
        if (peekFlyCountConfig <= 0) {
            peekFlyCountConfig = 5
        }
        val flyCount = KvStore.getInt("bottle_everyday_fly_count")
        val dateStr = KvStore.getLong("bottle_local_date")
        return flyCount <= peekFlyCountConfig && DateUtils.isSameDay(Date(dateStr))
    }

    private fun reportExposure(view: View) {
        // Exposure and click events are sent only when a fly type was set, and carry it as the
        // "from" field of a JSON object.
        if (flyType.isNotEmpty()) {
            val json = JsonBuilder.create().put("from", flyType).json.toString()
            EventTracker.logView(view.context, -110L, 27, json)
        }
    }

    private fun reportClick(view: View) {
        if (flyType.isNotEmpty()) {
            val json = JsonBuilder.create().put("from", flyType).json.toString()
            EventTracker.logClick(view.context, -110L, 27, json)
        }
    }

    /**
     * Drops a container from viewList when it leaves the window, which frees attachTo to accept
     * the next container.
     */
    class ViewListDetachListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            viewList?.remove(v)
        }
    }
}
