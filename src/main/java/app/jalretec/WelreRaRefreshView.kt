package app.jalretec

import app.mvp.MvpView
import app.mvpbase.BaseView

/**
 * Implemented by views that only need to know a refresh completed.
 */
interface WelreRaRefreshView : MvpView<BaseView>{
    fun onWelreRaRefreshed()
}
