package app.jalretec

import app.mvp.MvpView
import app.mvpbase.DefaultView

interface WelreRaTimerView : MvpView<DefaultView> {
    fun onTimerTick(presenter: Any?)

    /**
     * Defaults are in milliseconds: 3000 for sending and 2000 for retrying; implementers may
     * override either.
     */
    fun getSendDelay(): Long = 3000L

    fun getRetryDelay(): Long = 2000L
}
