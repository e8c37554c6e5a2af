/*
 * Schedules background statistics work once enough time has passed since the app first tried it.
 * The lazily created singleton registers a RunChecksCallback with PixelUtil, and checkAndSchedule
 * performs the checks. That method stores the first-attempt time in the "mipush_extra" preferences
 * and returns early for two days after it. After that it removes the upload job, schedules the
 * storage job and runs StorageCollector, optionally tracks activity lifecycles, and finally
 * schedules the upload job to repeat. Each step depends on a switch read from the h0_2 config.
 */
package app.push;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import yv.Logger;

public class StatsScheduler {
    public static volatile StatsScheduler instance;
    public Context context;

    public StatsScheduler(Context ctx) {
        this.context = ctx;
    }

    /**
     * Keeps frequencies at 60 or above; for example 30 becomes 60, and 86400 is unchanged.
     */
    public static int normalizeFrequency(int frequency) {
        return Math.max(60, frequency);
    }

    public static StatsScheduler getInstance(Context ctx) {
        if (instance == null) {
            synchronized (StatsScheduler.class) {
                if (instance == null) {
                    instance = new StatsScheduler(ctx);
                }
            }
        }
        return instance;
    }

    public static void runChecks(StatsScheduler instance) {
        instance.checkAndSchedule();
    }

    public void register() {
        PixelUtil sender = PixelUtil.getInstance(this.context);
        sender.addCallback(new RunChecksCallback(this));
    }

    public final void updateUploadJob(com.xiaomi.push.service.h0_2 config, PixelUtil sender, boolean uploadOnly) {
        // The switch defaults to on; when it is off, the sender is not asked to add or remove the
        // upload job.
        boolean enabled = config.m(ConfigKey.UploadSwitch.getKey(), true);
        if (enabled) {
            UploadJob uploadJob = new UploadJob(this.context);
            if (uploadOnly) {
                int frequency = config.a(ConfigKey.UploadFrequency.getKey(), 86400);
                sender.scheduleRepeat(uploadJob, normalizeFrequency(frequency));
            } else {
                sender.remove(uploadJob);
            }
        }
    }

    public final boolean registerActivityTracker() {
        try {
            Context appCtx = this.context;
            // Works with either the Application itself or any context whose application context is
            // an Application.
            Application app = appCtx instanceof Application ? (Application) appCtx : (Application) appCtx.getApplicationContext();
            // The session id is the current time in whole seconds; for example 1234567 ms gives
            // "1234".
            String sessionId = String.valueOf(System.currentTimeMillis() / 1000);
            app.registerActivityLifecycleCallbacks(new ActivityStatsCallback(this.context, sessionId));
            return true;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    public final void checkAndSchedule() {
        PixelUtil sender = PixelUtil.getInstance(this.context);
        com.xiaomi.push.service.h0_2 config = com.xiaomi.push.service.h0_2.d(this.context);
        SharedPreferences prefs = this.context.getSharedPreferences("mipush_extra", 0);
        long now = System.currentTimeMillis();
        // A missing key returns now, which marks the first attempt and is persisted synchronously
        // with commit.
        long firstRun = prefs.getLong("first_try_ts", now);
        if (firstRun == now) {
            prefs.edit().putLong("first_try_ts", now).commit();
        }
        // Nothing is scheduled until two days after the first attempt.
        if (Math.abs(now - firstRun) < 172800000) {
            return;
        }
        // The first updateUploadJob call asks the sender to remove the upload job; the last call
        // schedules it to repeat again.
        updateUploadJob(config, sender, false);
        if (config.m(ConfigKey.StorageCollectionSwitch.getKey(), true)) {
            int frequency = normalizeFrequency(config.a(ConfigKey.StorageCollectionFrequency.getKey(), 86400));
            // The same normalized frequency is given both to the StorageJob and to the sender's
            // schedule call, with 0 as the last argument.
            sender.schedule(new StorageJob(this.context, frequency), frequency, 0);
        }
        StorageCollector.collect(this.context);
        // Activity tracking is off unless the config switch turns it on.
        if (config.m(ConfigKey.ActivityTSSwitch.getKey(), false)) {
            registerActivityTracker();
        }
        updateUploadJob(config, sender, true);
    }
}
