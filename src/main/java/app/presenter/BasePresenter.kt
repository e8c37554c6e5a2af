package app.presenter

import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the request models: the requests started are kept in compositeDisposable and disposed by release().
 */
open class BasePresenter {

    protected val compositeDisposable = CompositeDisposable()

    fun release() {
        compositeDisposable.clear()
    }
}
