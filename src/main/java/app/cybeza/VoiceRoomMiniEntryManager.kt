/*
 * Process-wide singleton that floats a small rotating entry for the current voice room over other
 * activities. showEntry adds it to the activity's decor view only when every guard passes and it
 * is not already added. removeEntry fades it out, detaches it a second later and saves the
 * rotation angle, so the next showEntry spins on from there. isAdded is observable, and each
 * assignment notifies visibilityListeners. A tap opens the room, and the close button exits the
 * room and removes the entry. DragTouchListener moves the entry and turns clickable off during a
 * drag, so the tap is dropped.
 */
package app.cybeza

import app.analytics.EventTracker
import app.notice.filter.UserSession
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.module.trend.SelectVideoAndPhotoActivity
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.creator.VoiceRoomOpenActivity
import cn.lannenia.peanut.view.photoview.AlphaBgImageViewer
import cn.lannenia.peanut.view.photoview.ImageViewer
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.VoiceRoomMiniEntryBinding
import app.image.ImageLoaderHolder
import app.deeplink.AppRouter
import ui2.defaultAvatarOptions
import ui2.dpToPx
import ui2.getSmallUrl
import app.util.ActivityStackManager
import app.util.KvStore
import app.util.LogUtils
import app.util.ScreenUtils
import kotlin.math.abs
import kotlin.properties.Delegates

class VoiceRoomMiniEntryManager private constructor() {

    /**
     * Delegates.observable notifies on every assignment, even when the value does not change. The
     * lambda reads visibilityListeners only when it runs, after the list below is initialized.
     */
    private val visibilityDelegate = Delegates.observable(false) { _, _, newValue ->
        visibilityListeners.forEach { it.invoke(newValue) }
    }

    private var isAdded: Boolean by visibilityDelegate
    private val visibilityListeners = mutableListOf<(Boolean) -> Unit>()

    private val excludedActivities = listOf(
        VoiceRoomActivity::class.java.name,
        VoiceRoomOpenActivity::class.java.name,
        ImageViewer::class.java.name,
        AlphaBgImageViewer::class.java.name,
        SelectVideoAndPhotoActivity::class.java.name
    )

    private var binding: VoiceRoomMiniEntryBinding? = null
    private var container: ViewGroup? = null
    private var rotationAnimator: ObjectAnimator? = null
    private var rotationAngle = 0f
    /**
     * Starts true so the first showEntry logs a view event. It is set true again only when the
     * entry is removed by its close button, so plain removals do not log a new view on the next
     * show.
     */
    private var pendingClickReport = true
    private var clickable = true

    fun isEntryAdded(): Boolean = isAdded

    private fun hideAndClear() {
        removeEntry()
        visibilityListeners.clear()
    }

    private fun onTouchReset() { }

    fun removeEntry(fromClick: Boolean = false) {
        if (!isAdded) return

        // The animated angle is read before cancel. It becomes the start of the next
        // startRotation: an entry removed at 90 degrees spins 90 to 450 when shown again.
        rotationAngle = (rotationAnimator?.animatedValue as? Float) ?: 0f
        rotationAnimator?.cancel()

        if (fromClick) pendingClickReport = true
        // Every removal, not only one from the close button, marks the guide as shown.
        KvStore.putBoolean(KV_KEY_MINI_GUIDE_SHOWN, true)

        isAdded = false
        binding?.let { b ->
            val parent = container
            fadeOut(b.root)
            // Detaching waits 1000ms so the 1000ms fade can finish. The parent is captured first
            // because container is cleared just below.
            b.root.postDelayed({ parent?.removeView(b.root) }, 1000)
        }
        container = null
        binding = null
    }

    private fun onEntryShown() { }

    private fun fadeIn(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply { duration = 1000 }.start()
    }

    private fun fadeOut(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply { duration = 1000 }.start()
    }

    fun showEntry(activity: Activity) {
        LogUtils.debug("VoiceRoomMiniEntryManager", "showEntry$activity")
        if (activity !is BaseActivity) return
        if (excludedActivities.contains(activity.javaClass.name)) return
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo ?: return
        if (!UserSession.isProfileComplete()) return
        // The guards run in order, and an entry that is already added is never inflated twice.
        if (isAdded) return

        if (pendingClickReport) {
            EventTracker.logView(activity, -105L, 21, "")
            pendingClickReport = false
        }

        isAdded = true
        // Attaching to the decor view puts the entry above the activity's whole content.
        val root = activity.window.decorView as ViewGroup
        container = root
        val inflater = LayoutInflater.from(activity)
        binding = VoiceRoomMiniEntryBinding.inflate(inflater, root, true)
        val b = binding!!

        val lp = b.root.layoutParams as? ViewGroup.MarginLayoutParams
        // The bottom margin is the navigation bar height, when the window has a bar, plus 60dp.
        lp?.bottomMargin = (if (ScreenUtils.hasNavigationBar(activity, activity.window)) ScreenUtils.getNavigationBarHeight(activity) else 0) + 60.dpToPx()

        // The entry starts 110dp above its laid-out position; dragging moves it from there.
        b.root.translationY = -110.dpToPx().toFloat()

        ImageLoaderHolder.getInstance().loadWithOptions(
            activity, b.photoIv, getSmallUrl(roomInfo.voice_room?.cover_img), defaultAvatarOptions()
        )
        b.titleTv.text = roomInfo.voice_room?.room_name

        b.root.setOnClickListener { onMiniClick(activity, it) }
        // The touch listener sees each event before the click handling. While a drag is active it
        // consumes them, so the click listener above does not fire.
        b.root.setOnTouchListener(DragTouchListener(b, this))

        // The anchor gets no close button; anyone else can close the entry.
        if (roomInfo.isAnchor()) {
            b.closeIv.visibility = View.GONE
        } else {
            b.closeIv.visibility = View.VISIBLE
            b.closeIv.setOnClickListener { onCloseClick(activity, it) }
        }

        startRotation()
        onEntryShown()
        fadeIn(b.root)
    }

    private fun startRotation() {
        val b = binding ?: return
        // One turn every 6 seconds at constant speed, repeating without end until removeEntry
        // cancels it.
        rotationAnimator = ObjectAnimator.ofFloat(b.photoIv, "rotation", rotationAngle, rotationAngle + 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 6000
            start()
        }
    }

    fun openLantaRen() {
        // The room is exited only when some activity is on top of the stack.
        if (ActivityStackManager.getInstance().topActivity == null) return
        CurrentVoiceRoomManager.getInstance().exitRoom(false, true)
    }

    fun reportEntryClick() {
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo
        if (roomInfo != null) {
            val vi = roomInfo
            // A room without voice_room data opens with id 0.
            AppRouter.openLantaRen(vi, vi.voice_room?.voice_room_id ?: 0L, bundleOf("from_mini" to true), null)
        }
    }

    private fun onMiniClick(activity: Activity, v: View) {
        // Taps that end a drag arrive here with clickable false and are ignored.
        if (!clickable) return
        EventTracker.logClick(activity, -105L, 21, "")
        reportEntryClick()
    }

    private fun onCloseClick(activity: Activity, v: View) {
        EventTracker.logClick(activity, -106L, 21, "")
        // The room is exited before the entry is removed. fromClick makes the next showEntry log a
        // view again.
        openLantaRen()
        removeEntry(fromClick = true)
    }

    // Lets the entry be dragged; a move of more than 10px suppresses the click.
    class DragTouchListener(
        private val binding: VoiceRoomMiniEntryBinding,
        private val mgr: VoiceRoomMiniEntryManager
    ) : View.OnTouchListener {
        private var dx = 0f
        private var dy = 0f
        private var originX = 0f
        private var originY = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The raw down position and the current translation are the origin that every
                    // move in this gesture is measured from.
                    dx = event.rawX; dy = event.rawY
                    originX = binding.root.translationX; originY = binding.root.translationY
                    mgr.onTouchReset()
                }
                MotionEvent.ACTION_MOVE -> {
                    val mx = event.rawX - dx; val my = event.rawY - dy
                    // Any move over 10px on either axis marks the gesture as a drag; moving back
                    // within 10px makes it a tap again.
                    mgr.clickable = !(abs(mx) > 10 || abs(my) > 10)
                    val nx = originX + mx
                    // An x offset is taken only while it is negative and greater than -left. For a
                    // view at left 600 it stays in (-600, 0), so the entry moves left only and
                    // stops at the parent's edge.
                    if (nx < 0 && nx > -binding.root.left) binding.root.translationX = nx
                    val ny = originY + my
                    // A y offset is taken only while it is negative and greater than height minus
                    // top, so the entry moves only upward from its laid-out place.
                    if (ny < 0 && ny > -binding.root.top + binding.root.height) binding.root.translationY = ny
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The reset is posted, so the return below still sees false for this up event.
                    // A drag's up is then consumed and produces no click.
                    binding.root.post { mgr.clickable = true }
                }
            }
            // Returns false while clickable, so the view's own handling can still turn a tap into
            // a click.
            return !mgr.clickable
        }
    }

    companion object {
        private const val KV_KEY_MINI_GUIDE_SHOWN = "HAS_SHOW_AUDIO_ROOM_MINI_GUIDE"

        @Synchronized
        fun getInstance(): VoiceRoomMiniEntryManager = obtainInstance()!!

        /**
         * Removes the entry, drops its listeners, then clears the singleton so the next
         * getInstance builds a new one.
         */
        fun clearInstance() {
            obtainInstance()?.hideAndClear()
            instance = null
        }

        @SuppressLint("StaticFieldLeak")
        private var instance: VoiceRoomMiniEntryManager? = null

        /**
         * Creates the instance lazily on first use and returns the same one until clearInstance.
         */
        fun obtainInstance(): VoiceRoomMiniEntryManager? {
            if (instance == null) {
                instance = VoiceRoomMiniEntryManager()
            }
            return instance
        }
    }
}
