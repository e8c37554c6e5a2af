/*
 * Per-request state shared by the runnables: the request, its URL and listener, a timed-out flag,
 * and the current session task and future, each of which can be cancelled and cleared.
 */
package network.request;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import config.RoomRequest;

public class UnifiedRequestTask {

    public callback.RequestListener listener;
    public final RoomRequest request;
    public final String url;
    public volatile AtomicBoolean timedOut = new AtomicBoolean();
    public volatile SessionTask sessionTask = null;
    public volatile Future future = null;

    public UnifiedRequestTask(RoomRequest request, callback.RequestListener listener) {
        this.request = request;
        this.url = request.url;
        this.listener = listener;
    }

    public void cancelSessionTask() {
        if (sessionTask != null) {
            sessionTask.cancel();
            sessionTask = null;
        }
    }

    /**
     * Copies the field into a local so the check and the cancel use the same future; cancel(true)
     * may interrupt a running thread.
     */
    public void cancelFuture() {
        Future future = this.future;
        if (future != null) {
            future.cancel(true);
            this.future = null;
        }
    }
}
