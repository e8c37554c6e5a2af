package app.presenter

import repository.BaseRepository

/**
 * Base of the request models: the requests started are kept in compositeDisposable and disposed by release().
 */
open class BasePresenter : BaseRepository() {

    protected val compositeDisposable get() = requestManager

    fun release() = clear()
}
