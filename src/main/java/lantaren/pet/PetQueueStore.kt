/*
 * Holds the latest pet info per queue index and broadcasts changes through one LiveData of tagged
 * pairs. updatePetQueue stores an info and emits a PET_CHANGE pair, while notifyUiSwitch emits
 * SWITCH_UI with no payload. Observers attach with a lifecycle owner and detach through
 * removeObserver. Because values are posted with setValue, callers have to run on the main thread.
 */
package lantaren.pet

import android.os.SystemClock
import android.util.SparseArray

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.lannenia.peanut.bean.pet.PetQueueInfo
import cn.lannenia.peanut.module.lantaren.pet.VoiceRoomPetObserver

import json.JsonUtils

object PetQueueStore {
    /**
     * Keyed by pet index; a newer info for the same index replaces the old one.
     */
    val petQueues = SparseArray<PetQueueInfo>()
    private val petLiveData = MutableLiveData<Pair<String?, Any?>>(null)

    fun clearAll() {
        petQueues.clear()
        petLiveData.setValue(null)
    }

    fun updatePetQueue(pullQueue: Boolean, petInfo: PetQueueInfo) {
        petQueues.put(petInfo.index, petInfo)
        // Each update is stamped with elapsedRealtime, which is unaffected by wall-clock changes.
        petLiveData.setValue(
            Pair(
                "PET_CHANGE",
                PetQueue(SystemClock.elapsedRealtime(), pullQueue, petInfo)
            )
        )
    }

    fun updateFromEntry(update: Boolean, entry: Map.Entry<String, String>) {
        // Only the entry's value is read; JSON that is empty or parses to null is ignored.
        val json = entry.value
        if (!json.isNullOrEmpty()) {
            val petInfo = JsonUtils.fromJson(json, PetQueueInfo::class.java)
            if (petInfo != null) {
                updatePetQueue(update, petInfo)
            }
        }
    }

    fun observe(owner: LifecycleOwner, observer: VoiceRoomPetObserver) {
        petLiveData.observe(owner, observer)
    }

    fun notifyUiSwitch() {
        petLiveData.setValue(Pair("SWITCH_UI", null))
    }

    fun removeObserver(observer: VoiceRoomPetObserver) {
        // The observer's onDetach runs only after it has stopped receiving values.
        petLiveData.removeObserver(observer)
        observer.onDetach()
    }
}
