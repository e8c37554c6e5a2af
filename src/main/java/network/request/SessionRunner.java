/*
 * Runs the session task held by the request's unified task on whichever thread executes this
 * runnable.
 */
package network.request;

public class SessionRunner implements Runnable {

    public final RequestRunner task;

    public SessionRunner(RequestRunner task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.unifiedTask.sessionTask.run();
    }
}
