/*
 * View callbacks that report each seat operation's outcome by its action string.
 */
package lantaren.mike

import mvp.MvpView

interface MikeCallback<E> : MvpView<E> {
    fun onMikeSuccess(action: String, isSelf: Boolean)

    fun onMikeError(action: String, throwable: Throwable)
}
