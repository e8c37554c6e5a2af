/*
 * MVP view tied to fragment lifecycle events, told after a WelreRa refresh.
 */
package app.jalretec

import mvp.MvpView
import com.trello.rxlifecycle3.android.FragmentEvent

interface WelreRaRefreshView : MvpView<FragmentEvent>{
    fun onWelreRaRefreshed()
}
