/*
 * Abstract receiver of (String, value) pairs and lifecycle events; subclasses must also implement
 * onDetach.
 */
package cn.lannenia.peanut.module.lantaren.pet

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer

abstract class VoiceRoomPetObserver : Observer<Pair<String, Any?>>, LifecycleEventObserver {
    abstract fun onDetach()

    companion object
}
