package app.push;

/**
 * Adapts a plain Runnable to Job.Base by running it in execute.
 */
public class RunnableJob extends Job.Base {
    public final Runnable task;

    @Override
    public void execute() {
        this.task.run();
    }

    public RunnableJob(Runnable task) {
        this.task = task;
    }
}
