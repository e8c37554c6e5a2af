/*
 * Starts a request's interceptor chain at index 0, passing the task's request and listener both to
 * the new chain and to its first proceed call.
 */
package network.request;

public class ConnectRunnable implements Runnable {

    public final RequestRunner task;

    public ConnectRunnable(RequestRunner task) {
        this.task = task;
    }

    @Override
    public void run() {

        task.new Chain(
                0,
                task.unifiedTask.request.getRequest(),
                task.unifiedTask.listener
        ).proceed(
                task.unifiedTask.request.getRequest(),
                task.unifiedTask.listener
        );
    }
}
