/*
 * An MVP view tied to fragment lifecycle events, with a single refreshMine() callback.
 */
package app.mine.view

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface MineView : MvpView<FragmentEvent> {

  fun refreshMine()

}
