/*
 * Runs as a started foreground service whose only job is to keep an ongoing notification posted.
 * The static start method skips launching when an instance is already running, and otherwise picks
 * the start call for the API level. onCreate then promotes the service to the foreground with a
 * notification that opens the app's launch activity when tapped.
 */
package cn.lannenia.peanut.module.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.ixririo.dbeat.R;

import app.util.ScreenUtils;

import cn.lannenia.utils.AppUtils;

import androidx.core.app.NotificationCompat;

/**
 * Keep alive process foreground service
 */
public class KeepAliveService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind. The service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A service launched through startForegroundService must call startForeground promptly or
        // the system stops it. Calling it in onCreate with id 1024 (it must be non-zero) meets
        // that.
        startForeground(1024, createNotification());
    }

    /**
     * Start Service
     */
    public static void start(Context context) {
        // Repeated calls while the service is running return here, so no extra start intent is
        // sent.
        if (ScreenUtils.isServiceRunning(context, KeepAliveService.class.getName())){
            return;
        }
        Intent intent = new Intent(context, KeepAliveService.class);
        // API 26 and later use startForegroundService, which pairs with the startForeground call
        // in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public final Notification createNotification() {
        // Create a NotificationChannel
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.txt_voice_room, AppUtils.getAppName());
            // Must match the channel id literal the builder uses below. If the two differ, the
            // notification targets a channel that was never registered.
            String channelId = "notification_channel_id1";
            // Once a channel with this id exists, creating it again does not change its
            // importance. Only its name and description are updated.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            // Setting and registering NotificationChannels
            channel.setDescription("Channel description");
            // A null manager skips channel registration but still builds the notification.
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        //  Create a notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_channel_id1");
        // Setting the status bar icon
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // Setting up the notification title
        builder.setContentTitle(getString(org.libpag.R.string.app_name));
        // Setting the notification content
        builder.setContentText(getString(R.string.txt_runing));
        // Setting notification Timestamp
        builder.setWhen(System.currentTimeMillis());

        // Set notification click action
        Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Null when the package has no launch activity, and the notification then has no tap
        // action.
        if (null != notificationIntent) {
            // FLAG_IMMUTABLE is only available from API 23. FLAG_UPDATE_CURRENT reuses the one
            // PendingIntent for request code 1025 and refreshes its extras.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1025, notificationIntent, flags);
            builder.setContentIntent(pendingIntent);
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        // Nothing is released here. The system removes the foreground notification when the
        // service is destroyed.
        super.onDestroy();

    }
}
