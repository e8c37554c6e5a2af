/*
 * Drives a pet's display in a room: updateView binds the owner avatar and a name/level badge, and
 * the pet cycles through its wait animations on pagView until updatePet brings an action. Most
 * one-shot animations hand control back to the wait loop through animListener. Load failures go
 * through runnable, which retries the loop after 500 ms via messageHandler. The animating flag is
 * the shared guard that stops playNext from starting a second wait animation over a running one.
 * playThenFinish reports to observerHandler instead, playLoop uses the separate pagGiftView, and
 * release cancels pending retries and clears both views.
 */
package lantaren.pet

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.fragment.app.FragmentActivity

import app.analytics.EventTracker
import app.dialog.PetDetailFragment
import app.image.ImageLoaderHolder
import app.util.ClickThrottle

import cn.lannenia.peanut.bean.pet.PetOwner
import cn.lannenia.peanut.bean.pet.PetQueueInfo

import databinding.VoiceRoomPetBinding

import ui2.dpToPx
import extensions.parseColorOrZero

import navigation.ActivityNavigator

import org.libpag.PAGView

import pagloader.PagLoader

import paglistener.PagAnimationListener

import pagmode.PagMode

class PetAnimator(
    val activity: FragmentActivity,
    val binding: VoiceRoomPetBinding,
    var info: PetQueueInfo,
    private val observerHandler: Handler
) {
    /**
     * Starts at -1 so the first playNext raises it to 0, then wraps around the wait list: with
     * three files it plays 0, 1, 2, 0 and so on.
     */
    private var waitIndex = -1
    /**
     * Set by playNext before loading and cleared when an animation ends or fails to load; while it
     * is true, playNext returns at once.
     */
    private var animating = false
    /**
     * Error path for loadAnimation: it clears the guard and posts message 1 after 500 ms, so the
     * next wait file is tried instead of the loop stalling.
     */
    private val runnable = Runnable {
        animating = false
        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(1), 500L)
    }
    /**
     * Shared end listener: when a played animation finishes, it clears the guard and resumes the
     * wait loop with the next file.
     */
    private val animListener: PagAnimationListener = object : PagAnimationListener {
        override fun onAnimationEnd(dorlaLinView: PAGView?) {
            super.onAnimationEnd(dorlaLinView)
            animating = false
            playNext()
        }
    }

    /**
     * Bound to the main looper, so delayed retries call playNext on the UI thread; release drops
     * any message still queued.
     */
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            if (message.what == 1) {
                playNext()
            }
        }
    }

    init {

        waitIndex = -1
    }

    private fun updateView() {
        val petInfo = info
        val owner = petInfo.owner
        val petDetail = petInfo.info
        // Nothing is bound until both owner and pet detail are present, so the view keeps its
        // previous content.
        if (owner == null || petDetail == null) return
        ImageLoaderHolder.getInstance().load(
            binding.avatarIv.context,
            binding.avatarIv,
            owner.avatar
        )
        // Name and level are joined with no space: a pet named Cat at level 3 shows CatLv3.
        binding.descTv.text = "${petDetail.name}Lv${petDetail.level}"
        val start = petDetail.start_rgb
        val end = petDetail.end_rgb
        // A left-to-right gradient from start_rgb to end_rgb with 50 dp rounded corners is applied
        // only when both colors are given; if building it throws, the background stays as it was.
        if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
            try {
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(start.toString().parseColorOrZero(), end.toString().parseColorOrZero())
                )
                drawable.setGradientType(0)
                drawable.setCornerRadius(50.dpToPx().toFloat())
                binding.descTv.background = drawable
            } catch (e: java.lang.Exception) {
            }
        }
        if (owner != null) {
            // Replaced on each bind, so a tap opens the detail for the owner currently shown.
            binding.root.setOnClickListener { openProfile(owner, it) }
        }
        EventTracker.logView(activity, -5013L, 25)
    }

    private fun openProfile(owner: PetOwner, view: View?) {
        // Throttled so rapid taps open only one detail screen; the owner's uid is passed in the
        // bundle under uid.
        if (ClickThrottle.isFastClick()) {
            return
        }
        EventTracker.logClick(activity, -5013L, 25)
        val intent = Bundle()
        intent.putLong("uid", owner.uid)
        ActivityNavigator.openFragment(
            activity,
            PetDetailFragment::class.java, intent
        )
    }

    fun release() {
        // Queued retries are dropped first, so no playNext fires after the views are stopped and
        // cleared.
        messageHandler.removeCallbacksAndMessages(null)
        ImageLoaderHolder.getInstance().clear(binding.avatarIv.context, binding.avatarIv)
        binding.pagView.stop()
        binding.pagView.reset()
        PagLoader.clear(binding.pagView)
        binding.pagGiftView.stop()
        binding.pagGiftView.reset()
        PagLoader.clear(binding.pagGiftView)
    }

    fun updatePet(newPetInfo: PetQueueInfo, doAction: Boolean) {
        // The previous info is kept so action code 2 can transition from the pet shown before.
        val oldPet = info
        info = newPetInfo
        updateView()
        // Without a requested action, the update simply continues the wait loop.
        if (doAction && newPetInfo.action != null) {
            runAction(oldPet)
        } else {
            playNext()
        }
    }

    fun runAction(lastPetInfo: PetQueueInfo) {
        val anim = info.action ?: return
        // Each action code selects a playback mode; 5 and 6 both loop on the gift view, and codes
        // outside 0 to 6 do nothing.
        when (anim.action) {
            0 -> playNext()
            1 -> playAnimation(anim.ani)
            2 -> playTransition(lastPetInfo, anim.ani_former, anim.ani)
            3 -> {
                playThenFinish(anim.ani)
            }

            4 -> playOnce(anim.ani)
            5, 6 -> playLoop(anim.ani)
            else -> {}
        }
    }

    fun playLoop(path: String?) {
        // Plays on pagGiftView, so it runs over the wait loop on pagView without touching
        // animating; the gift view stops itself when its animation ends.
        binding.pagGiftView.setDorlaLinViewListener(object : PagAnimationListener {
            override fun onAnimationEnd(dorlaLinView: PAGView?) {
                super.onAnimationEnd(dorlaLinView)
                binding.pagGiftView.stop()
            }
        })
        PagLoader.load(path)
            .target(binding.pagGiftView)
            .mode(PagMode.NONE)
            .into(binding.pagGiftView)
    }

    fun playOnce(path: String?) {
        // An empty path plays nothing and does not restart the wait loop.
        if (!path.isNullOrEmpty()) {
            loadAnimation(path, animListener, null, runnable)
        }
    }

    fun playNext() {
        if (animating) {
            return
        }
        // Returns when the pet has no detail or no wait files; the wrap check also covers a list
        // that shrank since the last call.
        val waitList = info.info?.wait ?: return
        if (waitList.isEmpty()) {
            return
        }
        waitIndex++
        if (waitIndex >= waitList.size) {
            waitIndex = 0
        }
        animating = true
        val file = waitList[waitIndex]
        loadAnimation(file, animListener, null, runnable)
    }

    fun sendIndexMessage() {
        // Notifies observerHandler with what 1, the pet's index in arg1 and -1 in arg2.
        val msg = Message.obtain(observerHandler, 1)
        msg.arg1 = info.index
        msg.arg2 = -1
        msg.sendToTarget()
    }

    fun playThenFinish(path: String?) {
        // The observer is notified in every case (empty path, animation end or failed load), and
        // the wait loop is not resumed here.
        if (path.isNullOrEmpty()) {
            sendIndexMessage()
        } else {
            loadAnimation(path, object : PagAnimationListener {
                override fun onAnimationEnd(dorlaLinView: PAGView?) {
                    super.onAnimationEnd(dorlaLinView)
                    sendIndexMessage()
                }
            }, null, object : Runnable {
                override fun run() {
                    sendIndexMessage()
                }
            })
        }
    }

    fun playTransition(lastPetInfo: PetQueueInfo, formerPath: String?, finalPath: String?) {
        val lastDetail = lastPetInfo.info
        val lastOwner = lastPetInfo.owner
        // A transition needs the previous pet's detail and owner plus both paths; otherwise only
        // the final animation plays, or the wait loop resumes when that path is empty too.
        if (lastDetail == null || lastOwner == null || formerPath.isNullOrEmpty() || finalPath.isNullOrEmpty()) {
            if (!finalPath.isNullOrEmpty()) {
                loadAnimation(finalPath, animListener, null, runnable)
            } else {
                playNext()
            }
            return
        }
        // The former animation plays first and its end starts the final one, whose end resumes the
        // wait loop; a failed load at either step goes to runnable.
        loadAnimation(formerPath, object : PagAnimationListener {
            override fun onAnimationEnd(dorlaLinView: PAGView?) {
                super.onAnimationEnd(dorlaLinView)
                loadAnimation(finalPath, animListener, null, runnable)
            }
        }, null, runnable)
    }

    fun playAnimation(path: String?) {
        if (path.isNullOrEmpty()) {
            playNext()
        } else {
            loadAnimation(path, animListener, null, runnable)
        }
    }

    fun loadAnimation(
        path: String?,
        listener: PagAnimationListener,
        preRun: Runnable?,
        errorRun: Runnable?
    ) {
        // Resetting first clears whatever pagView showed before the new file loads and autoplays.
        binding.pagView.reset()
        PagLoader.load(path)
            .target(binding.pagView)
            .autoPlay(true)
            .mode(PagMode.NONE)
            .onLoaded {
                // The end listener is attached only after a successful load, with preRun run just
                // before it; on failure only errorRun runs.
                if (it) {
                    preRun?.run()
                    binding.pagView.setDorlaLinViewListener(listener)
                } else {
                    errorRun?.run()
                }
            }
            .into(binding.pagView)
    }

    companion object {
    }
}
