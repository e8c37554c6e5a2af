package app.jalretec

import app.mvp.MvpView
import app.mvpbase.BaseView

/**
 * Implemented by views that react once a small note is deleted.
 */
interface WelreRaActionView : MvpView<BaseView>{
    fun onWelreRaDeleted()
}
