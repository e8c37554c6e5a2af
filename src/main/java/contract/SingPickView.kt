package contract

import com.trello.rxlifecycle3.android.FragmentEvent

import mvp.MvpView

/**
 * Contract of the room's song-pick list: each result arrives untyped (a Result of the loaded
 * page, of the started, removed or deleted pick, of the ended song or of the mode switch).
 */
interface SingPickView : MvpView<FragmentEvent> {
    fun onPickListLoaded(result: Any?, refresh: Boolean)
    fun onPickStarted(result: Any?)
    fun onPickRemoved(result: Any?)
    fun onPickDeleted(result: Any?)
    fun onSingEnded(result: Any?)
    fun onSingModeToggled(result: Any?)
}
