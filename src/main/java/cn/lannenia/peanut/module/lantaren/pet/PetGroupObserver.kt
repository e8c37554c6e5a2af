/*
 * Drives the pet panel inside petView of a voice room, reacting to "PET_CHANGE" and "SWITCH_UI"
 * pairs delivered to onChanged. The panel is one inflated VoiceRoomPetGroupBinding with two
 * layouts. When unfolded is true it shows the short layout with no per-seat pets and hands the
 * display to a PetVIPObserver registered on PetQueueStore. When false it shows the tall layout and
 * builds one PetAnimator per owned seat in seatHolders, keyed by queue index and placed in
 * containers tagged "PET_SEAT_<index>". ON_DESTROY, onDetach and a null change all lead to
 * release, which tears everything down.
 */
package cn.lannenia.peanut.module.lantaren.pet

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.keyIterator
import androidx.core.util.valueIterator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import app.ui.binding.ItemPagChildViewBinding
import app.ui.binding.VoiceRoomBinding
import app.ui.binding.VoiceRoomPetGroupBinding
import lantaren.pet.PetAnimator
import lantaren.pet.PetQueue
import lantaren.pet.PetQueueStore
import ui2.dpToPx
import util.fastClickWithin

class PetGroupObserver(
    val activity: VoiceRoomActivity,
    val combineInfo: VoiceRoomCombineInfo?,
    val lantaRenBinding: VoiceRoomBinding
) : VoiceRoomPetObserver() {
    /**
     * Active seat animators keyed by PetQueueStore index; the handler removes entries from it and,
     * once it is empty, triggers a full release.
     */
    private val seatHolders = SparseArray<PetAnimator>()

    /**
     * True selects the short layout in postFoldLayout with petsGroup hidden; false selects the
     * tall layout with per-seat pets. Reset to false by release.
     */
    private var unfolded = false

    /**
     * Non-null only while the short layout is active; created and registered by
     * toggleVipObserver(true).
     */
    private var petVipObserver: PetVIPObserver? = null

    /**
     * Registered so that ON_DESTROY reaches onStateChanged; both teardown paths unregister before
     * releasing.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onDetach() {
        activity.lifecycle.removeObserver(this)
        release()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity.lifecycle.removeObserver(this)
            release()
        }
    }

    /**
     * Releases every animator before clearing the map, drops pending handler messages so no queued
     * seat removal runs afterwards, then hides and empties the panel and unregisters the VIP
     * observer.
     */
    private fun release() {
        seatHolders.valueIterator().forEach {
            it.release()
        }
        unfolded = false
        seatHolders.clear()
        handler.removeCallbacksAndMessages(null)
        clearSeatView()
    }

    private fun clearSeatView() {
        lantaRenBinding.petView.removeAllViews()
        lantaRenBinding.petView.visibility = View.GONE
        lantaRenBinding.petPlaceView.visibility = View.GONE
        toggleVipObserver(false)
    }

    /**
     * Message what 1 carries a seat index in arg1; this handler is passed to every PetAnimator
     * created by addSeat. Removing the last seat falls through to release, which hides the whole
     * panel.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    removeSeat(msg.arg1)
                    if (seatHolders.size() == 0) {
                        release()
                    }
                }
            }
        }
    }

    /**
     * A null pair tears everything down; without combineInfo no change is handled at all.
     */
    override fun onChanged(type: Pair<String, Any?>?) {
        if (type == null) {
            release()
            return
        }
        combineInfo ?: return
        when (type.first) {
            "PET_CHANGE" -> {
                // Game, disco and five-seat sleep rooms get no pet panel, so pet changes are
                // ignored there.
                if (isLantaRenBusy()) {
                    return
                }
                // shouldShowFold returns true unconditionally, so whenever the group root has not
                // been inflated yet this switches to the short layout.
                val show = shouldShowFold()
                if (show && lantaRenBinding.root.findViewById<View?>(R.id.pet_group_root) == null) {
                    unfolded = true
                }
                // In the short layout no seat is touched: the panel is shown if any queue has both
                // an owner and info, otherwise it is hidden, and the VIP observer handles the pet
                // itself.
                if (unfolded) {
                    if (hasOwnedPet()) {
                        showFoldView()
                    } else {
                        clearSeatView()
                    }
                    return
                }
                // Example for the flag below: pullQueue false and updateTime 150 before now gives
                // true; updateTime 250 before now, or pullQueue true, gives false.
                val petQueue = type.second as? PetQueue ?: return
                handlePetChange(petQueue)
                // 仅当非 pullQueue 且 200ms 内有更新时传 true
                updateSeatInfo(petQueue.info.index, !(petQueue.pullQueue || !isWithinWindow(petQueue)))
            }

            "SWITCH_UI" -> {
                // Switching into a busy room mode hides the panel entirely instead of just
                // ignoring the switch.
                if (isLantaRenBusy()) {
                    release()
                    return
                }
                if (!hasOwnedPet()) {
                    return
                }

                val show = shouldShowFold()
                val holder = lantaRenBinding.root.findViewById<View?>(R.id.pet_group_root)

                // No panel yet: inflate it in the wanted state and, when it is the tall layout,
                // fill in seats for every owned queue.
                if (holder == null) {
                    unfolded = show
                    showFoldView()
                    if (!unfolded) {
                        detachPets()
                    }
                } else if (unfolded != show) {
                    unfolded = show
                    toggleFold(show, VoiceRoomPetGroupBinding.bind(holder))
                }
            }
        }
    }

    /**
     * 是否为游戏、蹦迪或五麦睡眠房间
     */
    private fun isLantaRenBusy(): Boolean {
        val lantaRenManager = CurrentVoiceRoomManager.instance
        return lantaRenManager.isSupportedGame()
                || lantaRenManager.isDiscoDanceRoom()
                || lantaRenManager.isFiveSeatSleepRoom()
    }

    /**
     * updateTime 是否在 200ms 以内
     */
    private fun isWithinWindow(petQueue: PetQueue): Boolean {
        // Uses elapsedRealtime, so wall-clock changes do not affect it; e.g. now 10000 and
        // updateTime 9850 give 150, inside the window.
        return (SystemClock.elapsedRealtime() - petQueue.updateTime) < 200
    }

    /**
     * 是否展示折叠视图
     */
    private fun shouldShowFold(): Boolean {
        return true
    }

    /**
     * 展示折叠视图
     */
    private fun showFoldView() {
        // Visibility is restored on every call, but the group layout is inflated only while
        // petView has no children; later calls reuse the existing view.
        lantaRenBinding.petView.visibility = View.VISIBLE
        lantaRenBinding.petPlaceView.visibility = View.VISIBLE
        val childCount = lantaRenBinding.petView.childCount
        if (childCount == 0) {
            val petGroupBinding = VoiceRoomPetGroupBinding.inflate(activity.layoutInflater)
            // The layout is applied before addView, but postFoldLayout defers it with post, so it
            // runs once the root is attached.
            postFoldLayout(unfolded, petGroupBinding)
            toggleVipObserver(unfolded)
            petGroupBinding.expandDecorateView.setOnClickListener {
                onFoldClick(petGroupBinding)
            }
            lantaRenBinding.petView.addView(petGroupBinding.root)
        }
    }

    private fun onFoldClick(petGroupBinding: VoiceRoomPetGroupBinding) {
        // Clicks that fastClickWithin(1000) rejects leave the state unchanged.
        if (1000.fastClickWithin()) {
            return
        }
        unfolded = !unfolded
        toggleFold(unfolded, petGroupBinding)
    }

    /**
     * Showing the short layout removes all per-seat animators and registers the VIP observer; the
     * tall layout unregisters it and rebuilds seats from the store.
     */
    private fun toggleFold(show: Boolean, petGroupBinding: VoiceRoomPetGroupBinding) {
        postFoldLayout(show, petGroupBinding)
        if (show) {
            removeAllSeats()
        } else {
            detachPets()
        }
        toggleVipObserver(show)
    }

    /**
     * Posted so that root.layoutParams, null before the view is added to petView, exists when
     * heights are set. petPlaceView height changes with the panel: 20dp short, 113dp tall.
     */
    private fun postFoldLayout(show: Boolean, petGroupBinding: VoiceRoomPetGroupBinding) {
        petGroupBinding.root.post {
            if (show) {
                petGroupBinding.bgView.setImageResource(R.drawable.ssy_bg_fold)
                petGroupBinding.expandDecorateView.setImageResource(R.drawable.ssy_bg_fold_bottom)
                petGroupBinding.bgView.layoutParams.height = 35.dpToPx()
                (petGroupBinding.expandDecorateView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 8.dpToPx()
                petGroupBinding.root.layoutParams?.height = 50.dpToPx()

                lantaRenBinding.petPlaceView.layoutParams.height = 20.dpToPx()
                petGroupBinding.petsGroup.visibility = View.GONE
                petGroupBinding.expandTv.setText(R.string.un_fold)
                petGroupBinding.expandTv.isSelected = true
            } else {
                petGroupBinding.bgView.layoutParams.height = 143.dpToPx()
                petGroupBinding.root.layoutParams?.height = 143.dpToPx()
                (petGroupBinding.expandDecorateView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 8.dpToPx()

                lantaRenBinding.petPlaceView.layoutParams.height = 113.dpToPx()
                petGroupBinding.petsGroup.visibility = View.VISIBLE
                petGroupBinding.bgView.setImageResource(R.drawable.ssy_bg_un_fold)
                petGroupBinding.expandDecorateView.setImageResource(R.drawable.ssy_bg_un_fold_bottom)
                petGroupBinding.expandTv.setText(R.string.fold)
                petGroupBinding.expandTv.isSelected = false
            }
        }
    }

    /**
     * 恢复所有位置
     */
    private fun detachPets() {
        // Queues without an owner or info are skipped; addSeat does nothing for an index already
        // present, and each seat is refreshed with a false flag.
        val petQueues = PetQueueStore.getPetQueues()
        petQueues.keyIterator().forEach {
            val petQueue = petQueues[it]
            if (petQueue.owner == null || petQueue.info == null) {
                return@forEach
            }
            addSeat(it)
            updateSeatInfo(it, false)
        }
    }

    /**
     * 移除所有位置
     */
    private fun removeAllSeats() {
        // Keys are copied into a list first because removeSeat mutates seatHolders during the
        // loop.
        seatHolders.keyIterator().asSequence().toList().forEach {
            removeSeat(it)
        }
    }

    /**
     * 是否存在归属用户
     */
    private fun hasOwnedPet(): Boolean {
        // True when at least one queue has both an owner and info; an empty store returns false
        // early.
        val petDataRepository = PetQueueStore.getPetQueues()
        if (petDataRepository.size() == 0) {
            return false
        }
        return petDataRepository.valueIterator().asSequence().any {
            it.owner != null && it.info != null
        }
    }

    /**
     * 处理宠物变化, 匹配更新对应的视图
     */
    private fun handlePetChange(petQueue: PetQueue) {
        // A pulled queue whose info or owner is gone loses its seat; otherwise the panel is
        // ensured and a seat is created if the index is still in the store.
        val index = petQueue.info.index
        if ((petQueue.info.info == null || petQueue.info.owner == null) && petQueue.pullQueue) {
            removeSeat(index)
            return
        }
        val petQueues = PetQueueStore.getPetQueues()
        if (petQueues.indexOfKey(index) >= 0) {
            showFoldView()
            addSeat(index)
        }
    }

    private fun updateSeatInfo(index: Int, pullQueue: Boolean) {
        val petQueues = PetQueueStore.getPetQueues()

        val animator = seatHolders[index]
        // Skips indexes with no animator (a seat removed or never added) or no longer present in
        // the store.
        if (animator == null || petQueues.indexOfKey(index) < 0) {
            return
        }

        val petQueueInfo = petQueues[index]
        animator.updatePet(petQueueInfo, pullQueue)
    }

    private fun addSeat(index: Int) {
        // An index already present is not recreated. The container is found by tag, e.g. index 3
        // looks up "PET_SEAT_3"; if none exists, the animator is still kept but its view is not
        // attached.
        if (seatHolders.indexOfKey(index) < 0) {
            val childBinding = ItemPagChildViewBinding.inflate(activity.layoutInflater)
            val petQueueInfo = PetQueueStore.getPetQueues()[index]
            val animator = PetAnimator(activity, childBinding, petQueueInfo, handler)
            seatHolders.put(index, animator)
            val seatView = lantaRenBinding.petView.findViewWithTag<ViewGroup>("PET_SEAT_$index")
            seatView?.addView(childBinding.root)
        }
    }

    private fun removeSeat(index: Int) {
        // An absent index finds no animator and no container, so nothing changes.
        seatHolders[index]?.release()
        seatHolders.remove(index)
        val seatView = lantaRenBinding.petView.findViewWithTag<ViewGroup>("PET_SEAT_$index")
        seatView?.removeAllViews()
    }

    private fun toggleVipObserver(show: Boolean) {
        if (show) {
            // An existing instance is reused; hiding unregisters it from the store and drops it,
            // so the next show creates a new one.
            val petVipObserver = petVipObserver ?: PetVIPObserver(activity, combineInfo, lantaRenBinding)
            PetQueueStore.observe(activity, petVipObserver)
            this.petVipObserver = petVipObserver
        } else {
            petVipObserver?.let {
                PetQueueStore.removeObserver(it)
            }
            petVipObserver = null
        }
    }
}
