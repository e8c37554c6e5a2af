/*
 * MVP view tied to fragment lifecycle events, told when a WelreRa is deleted.
 */
package app.jalretec

import mvp.MvpView
import com.trello.rxlifecycle3.android.FragmentEvent

interface WelreRaActionView : MvpView<FragmentEvent>{
    fun onWelreRaDeleted()
}
