/*
 * Handles a request that ran out of time: it marks the task timed out, records a -202 status in
 * the request statistics, cancels the session task and sends the listener a finish event with code
 * -202.
 */
package network.request;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

public class TimeoutRunnable implements Runnable {

    public final RequestRunner task;

    public TimeoutRunnable(RequestRunner task) {
        this.task = task;
    }

    @Override
    public void run() {

        // compareAndSet lets only the first run past this check, so the finish event is sent at
        // most once even if this runnable runs again.
        if (task.unifiedTask.timedOut.compareAndSet(false, true)) {
            RequestStatistic stat = task.unifiedTask.request.statistic;
            // The statistic is filled and reported only if its isDone flag was still false; the
            // cancellation and the finish event below happen either way.
            if (stat.isDone.compareAndSet(false, true)) {
                stat.statusCode = -202;
                stat.msg = ErrorConstant.getErrMsg(-202);
                stat.rspEnd = System.currentTimeMillis();
                ALog.e("anet.UnifiedRequestTask", "task time out", task.unifiedTask.url, "rs", stat);
                AppMonitor.getInstance().commitStat(new ExceptionStatistic(-202,
                        null, stat, null));
            }
            task.unifiedTask.cancelSessionTask();

            task.unifiedTask.listener.onFinish(new DefaultFinishEvent(-202, null, task.unifiedTask.request.getRequest()));
        }
    }
}
