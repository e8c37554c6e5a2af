/*
 * A message on the main looper drives the loop: scheduling posts one delayed message, each handled
 * message runs the task and posts the next, and cancel ends the chain.
 */
package cn.dorlalin.rtc.zego.ktv;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程上按固定间隔重复执行任务的计时器
 */
public class CustomProgressTimer {
    private long delay;
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked here so the chain stops once cancel has cleared the flag.
            if (isRunning) {
                if (runnable != null) {
                    runnable.run();
                }
                // The next message is posted after the task returns, so each period is delay plus
                // the task's own run time.
                Message message = Message.obtain(mHandler, 0);
                mHandler.sendMessageDelayed(message, delay);
            }
        }
    };

    private boolean isRunning = false;
    private final Runnable runnable;

    public CustomProgressTimer(Runnable runnable) {
        this.runnable = runnable;
    }

    public void cancel() {
        isRunning = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void scheduleAtFixedRate(long delay) {
        // A second call while running is ignored, so a new delay only takes effect after cancel.
        if (isRunning) {
            return;
        }

        if (runnable != null) {
            this.delay = delay;
            this.isRunning = true;

            Message msg = Message.obtain(mHandler, 0);
            mHandler.sendMessageDelayed(msg, delay);
        }
    }

}
