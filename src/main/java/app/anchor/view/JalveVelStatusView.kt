package app.anchor.view

import com.trello.rxlifecycle3.android.FragmentEvent
import lantaren.mike.MikeCallback

/**
 * Status view built on the mike callback contract.
 */
interface JalveVelStatusView : MikeCallback<FragmentEvent> {
    /**
     * The result carries the loaded value untyped, or the failure.
     */
    fun showStatusResult(result: Result<Any>)
}
