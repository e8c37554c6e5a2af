/*
 * Shows a single PetAnimator for the queue whose pet has the highest score, inserted first in
 * groupRightBottomView. "PET_CHANGE" pairs, ignored in game and disco rooms, and "SWITCH_UI" pairs
 * both rerun the selection through showHighestPet. That method picks the candidate, replaces the
 * shown seat when its owner changes and refreshes the animator. seatHolder is the only displayed
 * state; handler message 1, ON_DESTROY, onDetach and a null change all remove it.
 */
package cn.lannenia.peanut.module.lantaren.pet

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.util.valueIterator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.bean.pet.PetInfo
import cn.lannenia.peanut.bean.pet.PetQueueInfo
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import app.ui.binding.ItemPagChildViewBinding
import app.ui.binding.VoiceRoomBinding
import lantaren.pet.PetAnimator
import lantaren.pet.PetQueue
import lantaren.pet.PetQueueStore
import ui2.dpToPx

class PetVIPObserver(
    val activity: VoiceRoomActivity,
    val combineInfo: VoiceRoomCombineInfo?,
    val lantaRenBinding: VoiceRoomBinding
) : VoiceRoomPetObserver() {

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

    private fun release() {
        // Removes the view and animator before dropping queued handler messages.
        removeSeatView()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Null when nothing is displayed; replaced only when the chosen owner's uid differs from the
     * shown one.
     */
    private var seatHolder: PetAnimator? = null

    /**
     * Passed to the PetAnimator in addSeatView; message what 1 removes the displayed seat.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    removeSeatView()
                }
            }
        }
    }

    override fun onChanged(type: Pair<String, Any?>?) {
        if (type == null) {
            release()
            return
        }
        combineInfo ?: return
        val isTriggered = type.first == "PET_CHANGE"
        when {
            isTriggered -> {
                val petQueue = type.second as? PetQueue ?: return
                val lantaRenManager = CurrentVoiceRoomManager.instance
                // Unlike the group panel, five-seat sleep rooms are not excluded here.
                if (lantaRenManager.isSupportedGame() || lantaRenManager.isDiscoDanceRoom()) {
                    return
                }
                showHighestPet(petQueue)
            }

            type.first == "SWITCH_UI" -> {
                // Without a trigger, there is no removal flag and no short-window update.
                showHighestPet(null)
            }
        }
    }

    private fun showHighestPet(triggerPet: PetQueue?) {
        val petQueues: SparseArray<PetQueueInfo> = PetQueueStore.getPetQueues()
        var candicate: PetQueueInfo? = null
        // Entries without info are skipped. Because of >=, a later equal score wins: scores 5, 9,
        // 9 pick the third entry. While there is no candidate, the comparison uses 0.
        petQueues.valueIterator().forEach { queueInfo ->
            val petInfo: PetInfo? = queueInfo.info
            petInfo?.let {
                val score1 = it.score
                val score2 = candicate?.info?.score ?: 0L
                candicate = if (score1 >= score2) queueInfo else candicate
            }
        }
        candicate ?: return
        // A var captured and changed in the lambda cannot be smart-cast afterwards, hence the
        // explicit assertion.
        val candicate1 = candicate!!
        val index = candicate1.index
        // Both flags require the trigger to belong to the chosen owner: pullQueue leads to removal
        // in showSeat, otherwise an update within 200 of updateTime passes true.
        val sameOwner = triggerPet != null && triggerPet.info.owner?.uid == candicate1.owner?.uid
        val pullQueue = triggerPet?.pullQueue ?: false
        val triggerByClick = sameOwner && pullQueue
        showSeat(index, candicate1, triggerByClick)
        updateSeatInfo(index, sameOwner && !pullQueue && isRecentClick(triggerPet))
    }

    private fun isRecentClick(triggerPet: PetQueue?): Boolean {
        if (triggerPet == null) return false
        val nowDuration = SystemClock.elapsedRealtime().minus(triggerPet.updateTime)
        return nowDuration < 200
    }

    private fun showSeat(index: Int, petQueueInfo: PetQueueInfo?, triggerByClick: Boolean) {
        // Removal needs both a missing info or owner and a same-owner pulled trigger.
        if ((petQueueInfo?.info == null || petQueueInfo.owner == null) && triggerByClick) {
            removeSeatView()
            return
        }

        val petQueues = PetQueueStore.getPetQueues()
        // Only indexes still in the store are shown; a null uid on both sides also counts as the
        // same owner and keeps the current view.
        if (petQueues.indexOfKey(index) >= 0) {
            val holder = seatHolder
            // 同一归属用户的宠物已在展示
            if (holder != null && holder.info.owner?.uid == petQueueInfo?.owner?.uid) {
                return
            }
            removeSeatView()
            addSeatView(index)
        }
    }

    private fun addSeatView(index: Int) {
        val binding = ItemPagChildViewBinding.inflate(activity.layoutInflater)
        val petQueueInfo = PetQueueStore.getPetQueues()[index]
        val holder = PetAnimator(activity, binding, petQueueInfo, handler)
        // Inserted at position 0, 40dp wide and wrap-content high.
        lantaRenBinding.groupRightBottomView.addView(
            binding.root, 0, ViewGroup.LayoutParams(40.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        seatHolder = holder
    }

    /**
     * Releases the animator and detaches its root from its parent; with nothing shown, only the
     * field is reset.
     */
    private fun removeSeatView() {
        seatHolder?.run {
            release()
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }
        seatHolder = null
    }

    private fun updateSeatInfo(index: Int, pullQueue: Boolean) {
        val petQueues = PetQueueStore.getPetQueues()

        val animator = seatHolder
        // With no displayed seat or a missing index, the refresh is skipped.
        if (animator == null || petQueues.indexOfKey(index) < 0) {
            return
        }

        val petQueueInfo = petQueues[index]
        animator.updatePet(petQueueInfo, pullQueue)
    }
}
