/*
 * Presenter for UserSingChooseView built on SingPickPresenter, with clear only delegating to it.
 */
package app.sing.edit

import app.sing.view.UserSingChooseView

class UserSingChoosePresenter(private val userSingChooseView: UserSingChooseView) : SingPickPresenter(userSingChooseView) {
    override fun clear() {
        super.clear()
    }
}
