/*
 * Keeps a per-day total of visible time in KvStore under two keys, the day code and the
 * milliseconds. resume starts a span and posts this Runnable on the given handler every minute.
 * Each run and each pause flush the time since startTime and then move startTime to now, so no
 * stretch is counted twice. Elapsed time comes from the monotonic clock, so changing the wall
 * clock does not alter it.
 */
package helper;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import java.util.Calendar;

import app.util.KvStore;

/**
 * 主页停留计时：只在首页、动态、语音房三个 tab 可见时计时，按天累计到 KvStore。
 */
public class MainTimer implements Runnable {

    /** 每分钟落盘一次 */
    private static final long INTERVAL = 60_000L;
    private static final String KEY_DAY = "main_stay_day";
    private static final String KEY_TIME = "main_stay_time";

    private final Handler handler;
    private final Activity activity;
    private long startTime = 0L;
    private boolean running = false;

    public MainTimer(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** 开始或继续计时；已在计时时不重复开始 */
    public void resume() {
        if (running || activity.isFinishing()) return;
        running = true;
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(this, INTERVAL);
    }

    /** 暂停计时，并把已走过的时间累计 */
    public void pause() {
        if (!running) return;
        handler.removeCallbacks(this);
        flush();
        running = false;
    }

    public void stop() {
        pause();
    }

    @Override
    public void run() {
        if (!running) return;
        flush();
        handler.postDelayed(this, INTERVAL);
    }

    /** 今日累计停留毫秒数 */
    public static long getTodayStayTime() {
        if (KvStore.getInt(KEY_DAY) != today()) return 0L;
        return KvStore.getLong(KEY_TIME);
    }

    private void flush() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - startTime;
        startTime = now;
        if (elapsed <= 0) return;
        int day = today();
        // When the stored day differs from today the total restarts at zero, so a span flushed
        // just after midnight counts wholly for the new day.
        long total = KvStore.getInt(KEY_DAY) == day ? KvStore.getLong(KEY_TIME) : 0L;
        KvStore.putInt(KEY_DAY, day);
        KvStore.putLong(KEY_TIME, total + elapsed);
    }

    private static int today() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
