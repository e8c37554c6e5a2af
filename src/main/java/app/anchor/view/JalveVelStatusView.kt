package app.anchor.view

import com.trello.rxlifecycle3.android.FragmentEvent
import lantaren.mike.MikeCallback

/**
 * Status view built on the mike callback contract.
 */
interface JalveVelStatusView : MikeCallback<FragmentEvent> {
    /**
     * The result is delivered untyped.
     */
    fun showStatusResult(result: Any?)
}
