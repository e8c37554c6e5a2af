package app.mine.view

import base.BaseView
import mvp.MvpView

/**
 * MVP view contract with a single refresh callback, refreshMine.
 */
interface MineView : MvpView<BaseView> {

  fun refreshMine()

}
