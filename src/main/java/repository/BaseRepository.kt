package repository

import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the Retrofit repositories: the requests a repository starts are kept in requestManager and
 * disposed together by clear().
 */
open class BaseRepository {

    protected val requestManager = CompositeDisposable()

    fun clear() {
        requestManager.clear()
    }
}
