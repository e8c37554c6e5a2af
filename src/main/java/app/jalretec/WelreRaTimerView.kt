/*
 * MVP view tied to activity lifecycle events that receives timer ticks. Its send delay defaults to
 * 3000 and its retry delay to 2000.
 */
package app.jalretec

import mvp.MvpView
import com.trello.rxlifecycle3.android.ActivityEvent

interface WelreRaTimerView : MvpView<ActivityEvent> {
    fun onTimerTick(presenter: Any?)

    fun getSendDelay(): Long = 3000L

    fun getRetryDelay(): Long = 2000L
}
