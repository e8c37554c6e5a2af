/*
 * Song choice presenter that adds nothing to SingListPresenter2; clear only defers to the parent.
 */
package app.sing.edit

import contract.SingChooseView

/**
 * 歌曲选择presenter.
 */
class SingChoosePresenter(val chooseView: SingChooseView) : SingListPresenter2(chooseView) {
    override fun clear() {
        super.clear()
    }
}
