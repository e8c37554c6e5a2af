/*
 * Receives the results of PK queue writes from sendQueueUpdate and ignores success, failure codes
 * and exceptions alike.
 */
package app.pk2

import com.netease.nimlib.sdk.RequestCallback

class QueueUpdateCallback : RequestCallback<Void?> {
    override fun onSuccess(result: Void?) {

    }
    override fun onFailed(code: Int) {

    }

    override fun onException(exception: Throwable?) {

    }
}
