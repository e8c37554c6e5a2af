/*
 * Runs a queue of downloads kept in DownloadTaskManager, starting a DownloadThread for each
 * waiting task while free thread slots remain, and shows one progress notification per task.
 * Worker threads report back through downloadCallback. It posts Messages to messageHandler on the
 * main looper and then rescans the queue, so a freed slot is reused at once. UpdateScheduler ticks
 * every 500 ms while any task is active, to refresh the notifications. A finished APK may be
 * MD5-checked and handed to the installer, while failed tasks stay listed until the user retries
 * or clears them from the notification. Callers add tasks through the static enqueue methods,
 * which start the service, and the service stops itself once the queue is empty and all slots are
 * free.
 */
package cn.lannenia.peanut.module.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import cn.ixririo.dbeat.R;

import java.io.File;

import lc.DownloadTask;
import lc.DownloadTaskManager;

import app.util.FileUtils;
import app.util.Md5Utils;
import app.util.ScreenUtils;

import app.toast2.ToastUtil;

import androidx.core.app.NotificationCompat;

/**
 * 下载服务类
 */
public class DownloadMarketService extends Service {
    /**
     * Receives the click, clear and dialog broadcasts; registered in onCreate and unregistered in
     * onDestroy.
     */
    public NotificationReceiver receiver;
    /**
     * Broadcast action carried by each notification's content intent; the receiver turns it into a
     * DOWNLOAD_DIALOG message.
     */
    public final String clickAction = "action_notification_click";
    /**
     * Broadcast action fired by a notification's delete intent when the user dismisses it; the
     * receiver then drops every failed (404) task.
     */
    public final String clearAction = "action_notification_clear";
    /**
     * Scan position used only inside processQueue, reset to 0 at the start of each pass.
     */
    public int currentIndex = 0;
    public String currentAppName = "";
    /**
     * Drives the periodic DOWNLOAD_UPDATA refresh; created and first scheduled in onCreate.
     */
    public UpdateScheduler updateTimer;
    /**
     * True while a refresh tick is scheduled; the DOWNLOAD_UPDATA case clears it when nothing
     * needs refreshing, and processQueue restarts the loop if it starts a download while this is
     * false.
     */
    public boolean timerActive = false;
    /**
     * Called by DownloadThread on the worker thread. Each handler packs the result into a Message
     * so notification and listener work runs on the main thread, then calls processQueue. The
     * thread has already returned its slot to freeThreads before calling back, so this rescan can
     * start the next waiting task.
     */
    public DownloadCallback downloadCallback = new DownloadCallback() {
        @Override
        public void onStart2(String netUrl) {
        }

        @Override
        public void onStopped(int taskId, String netUrl) {
            // taskId travels in the Bundle because the main-thread handler removes the task and
            // still needs the id to cancel its notification.
            Message message = new Message();
            message.arg1 = DOWNLOAD_STOPED;
            Bundle bundle = new Bundle();
            bundle.putInt("taskId", taskId);
            bundle.putString("netUrl", netUrl);
            message.setData(bundle);
            messageHandler.sendMessage(message);
            processQueue(DownloadMarketService.this);
        }

        @Override
        public void onSuccess(String localPath, String netUrl) {
            Message message = new Message();
            message.arg1 = DOWNLOAD_SUCCESS;
            Bundle bundle = new Bundle();
            bundle.putString("netUrl", netUrl);
            bundle.putString("localPath", localPath);
            message.setData(bundle);
            messageHandler.sendMessage(message);
            processQueue(DownloadMarketService.this);
        }

        @Override
        public void onError(String netUrl) {
            Message message = new Message();
            message.arg1 = DOWNLOAD_FAIL;
            Bundle bundle = new Bundle();
            bundle.putString("netUrl", netUrl);
            message.setData(bundle);
            messageHandler.sendMessage(message);
            processQueue(DownloadMarketService.this);
        }

        @Override
        public void onUnzip(String netUrl) {

        }
    };
    /**
     * ui主线程Handler
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            DownloadTask task;
            switch (message.arg1) {
                // Refresh tick: a task counts as active if it is downloading (state 1) or
                // unzipping (state 3), or if it is the only task and still waiting (state 0).
                case DownloadMarketService.DOWNLOAD_UPDATA:
                    boolean isUpdate = false;
                    for (DownloadTask task1 : DownloadTaskManager.taskList) {
                        if ((DownloadTaskManager.taskList.size() == 1 && task1.state == 0)|| task1.state == 1 || task1.state == 3) {
                            //这里最后下载队列只有1个等待也要进行跟新实施通知
                            isUpdate = true;
                            updateNotification(task1);
                            // A lone waiting task also triggers a queue scan, so it starts as soon
                            // as a slot is free.
                            if (DownloadTaskManager.taskList.size() == 1 && task1.state == 0) {
                                processQueue(DownloadMarketService.this);
                            }
                        }
                    }
                    // Keep ticking every 500 ms while anything was refreshed; otherwise mark the
                    // loop idle, so processQueue restarts it at 1000 ms for the next download.
                    if( isUpdate){
                        updateTimer.schedule(500);
                    }else {
                        timerActive = false;
                    }
                    break;
                case DownloadMarketService.DOWNLOAD_SUCCESS:
                    Bundle data = message.getData();
                    String netUrl = data.getString("netUrl");
                    // The task is fetched before removeTask so its MD5 settings, silent flag and
                    // extra are still at hand below.
                    task = getCurrentTaskByNetUrl(netUrl);
                    cancelNotification(task.taskId);
                    //删除任务从任务队列中
                    DownloadTaskManager.removeTask(netUrl);
                    String localPath = data.getString("localPath");
                    getNullCallback();
                    // Only paths ending in .apk, in any case, are checked or installed. The MD5
                    // check runs only when apkMd5 is non-empty and isMd5Check is set; a mismatch
                    // deletes the file, with a toast unless silent, while a pass or a skipped
                    // check installs unless silent.
                    if (!TextUtils.isEmpty(localPath) && localPath.toLowerCase().endsWith(".apk")) {
                        if (!TextUtils.isEmpty(task.apkMd5) && task.isMd5Check && !Md5Utils.checkFileMd5(localPath, task.apkMd5)) {
                            if (!task.silent) {
                                ToastUtil.showTextIn(DownloadMarketService.this, DownloadMarketService.this.getResources().getString(R.string.apk_error));
                            }
                            new File(localPath).delete();
                        } else if (!task.silent) {
                            ScreenUtils.installApk(DownloadMarketService.this.getApplicationContext(), localPath);
                        }
                    }
                    if (DownloadMarketService.getDownloadListener() != null){
                        // Reports the task's md5code and extra after its URL.
                        DownloadMarketService.getDownloadListener().onTaskFinished(task.netUrl, task.md5code, task.extra);
                    }
                    break;
                case DownloadMarketService.DOWNLOAD_STOPED:
                    //下载停止，就说明有一个任务删除了
                    Bundle datas = message.getData();
                    String netUrls = datas.getString("netUrl");
                    int taskId = datas.getInt("taskId");
                    // Looked up before removal so md5code and extra can still be reported; the
                    // notification is cancelled by the id carried in the message.
                    task = getCurrentTaskByNetUrl(netUrls);
                    //删除任务从队列中
                    DownloadTaskManager.removeTask(netUrls);

                    cancelNotification(taskId);
                    if(DownloadMarketService.getDownloadListener() != null){
                        DownloadMarketService.getDownloadListener().onTaskCancelled(netUrls, task.md5code, task.extra);
                    }
                    getNullCallback();
                    break;
                // Posted by processQueue when the queue is done; stopSelf leads to onDestroy,
                // which unregisters the receiver.
                case DownloadMarketService.SERVICE_STOP:
                    stopSelf();
                    break;
                case DownloadMarketService.DOWNLOAD_FAIL:
                    Bundle data1 = message.getData();
                    String netUrl1 = data1.getString("netUrl");
                    // The task is not removed here, so its notification is redrawn with the
                    // failure text and the user can retry or clear it later.
                    task = getCurrentTaskByNetUrl(netUrl1);
                    updateNotification(task);
                    getNullCallback();
                    break;

            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 服务初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();

        updateTimer = new UpdateScheduler();
        // The first tick comes after 1000 ms; later ticks are rescheduled by the DOWNLOAD_UPDATA
        // case.
        updateTimer.schedule(1000);
        timerActive = true;
        receiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(clearAction);
        intentFilter.addAction(clickAction);
        intentFilter.addAction(DIALOG_ACTION);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 服务销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Dropping all pending messages keeps queued updates or stop requests from running after
        // the service is gone.
        if (messageHandler != null){
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 服务启动
     *
     * @param intent    intent
     * @param startCode startCode
     */
    @Override
    public void onStart(Intent intent, int startCode) {
        // Service.onStartCommand calls onStart by default, so each startService from the enqueue
        // methods rescans the queue and picks up the task just added.
        processQueue(this);
        super.onStart(intent, startCode);
    }

    public static PlaceholderType getNullCallback() {
        return null;
    }

    /**
     * Returns the process-wide listener set by setDownloadListener; it may be null, so every
     * caller checks first.
     */
    public static DownloadListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * 添加下载任务到队列
     *
     * @param context     context
     * @param isUnZip     isUnZip
     * @param downLoadUrl downLoadUrl
     * @param zipPassword zipPassword
     */
    public static void enqueueDownload(Context context, String appName, boolean isUnZip, String zipPassword, String downLoadUrl, String md5code) {
        // Delegates with silent set to false, so a finished .apk is handed to the installer.
        enqueueDownloadFull(context, appName, isUnZip, zipPassword, downLoadUrl, md5code, false);
    }

    /**
     * Builds a task that can be MD5-verified before install (isMd5Check with apkMd5) and shows a
     * notification only if isNotifyDialog is true; it carries no unzip settings. Each task gets a
     * fresh id from nextTaskId, which is also its notification id and PendingIntent request code.
     */
    public static void enqueueTask(Context context, String appName, String downLoadUrl, boolean isMd5Check, String md5Code,
                                   boolean silent, boolean isNotifyDialog, int category, String icon, int taskType) {
        DownloadTask downloadTaskInfo = new DownloadTask();
        downloadTaskInfo.mode = 1;
        downloadTaskInfo.taskId = DownloadTaskManager.nextTaskId();
        downloadTaskInfo.appName = appName;
        downloadTaskInfo.netUrl = downLoadUrl;
        downloadTaskInfo.isMd5Check = isMd5Check;
        downloadTaskInfo.apkMd5 = md5Code;
        downloadTaskInfo.silent = silent;
        downloadTaskInfo.showNotification = isNotifyDialog;
        downloadTaskInfo.category = category;
        downloadTaskInfo.icon = icon;
        downloadTaskInfo.taskType = taskType;

        DownloadTaskManager.addTask(downloadTaskInfo);
        try {
            // startService can throw, for example when background starts are refused on newer
            // Android; the task stays queued and the next scan can still pick it up.
            context.startService(new Intent(context, DownloadMarketService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 添加下载任务到队列
     *
     * @param context     context
     * @param isUnZip     isUnZip
     * @param downLoadUrl downLoadUrl
     * @param zipPassword zipPassword
     */
    public static void enqueueDownloadFull(Context context, String appName, boolean isUnZip, String zipPassword, String downLoadUrl, String md5code, boolean silent) {
        DownloadTask downloadTaskInfo = new DownloadTask();
        downloadTaskInfo.mode = 1;
        downloadTaskInfo.taskId = DownloadTaskManager.nextTaskId();
        downloadTaskInfo.appName = appName;
        downloadTaskInfo.netUrl = downLoadUrl;
        downloadTaskInfo.isUnZip = isUnZip;
        downloadTaskInfo.zipPassword = zipPassword;
        downloadTaskInfo.md5code = md5code;
        downloadTaskInfo.silent = silent;

        DownloadTaskManager.addTask(downloadTaskInfo);
        try {
            context.startService(new Intent(context, DownloadMarketService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the single static listener, so a later caller overrides an earlier one.
     */
    public static void setDownloadListener(DownloadListener l){
        downloadListener = l;
    }

    /**
     * Walks the whole queue once. Each waiting task gets its waiting notification the first time
     * it is seen, and a thread starts for each waiting, incomplete task while freeThreads is above
     * zero, taking one slot per start. Called from onStart, the refresh tick and every worker
     * callback, so it runs on the main thread or a download thread.
     */
    public void processQueue(Context context) {
        currentIndex = 0;
        //一个循环取出空闲的线程去下载任务并且设置它的状态
        while (currentIndex < DownloadTaskManager.taskList.size()) {
            DownloadTask task = DownloadTaskManager.taskList.get(currentIndex);
            //保存当前下载的name
            currentAppName = task.appName;
            // notified keeps the waiting notification from being re-posted on every scan.
            if (task.state == 0 && !task.notified) {
                task.notified = true;
                updateNotification(task);
            }
            // Example: with freeThreads at 1 and two waiting tasks, the first starts and drops
            // freeThreads to 0, so the second waits until a thread returns its slot and calls
            // back.
            if (task.downloadedSize < task.totalSize && DownloadTaskManager.taskList.get(currentIndex).state == 0 && DownloadTaskManager.freeThreads > 0) {
                DownloadThread thread;
                if(!timerActive){
                    updateTimer.schedule(1000);
                }
                // 获取apk目录
                File file = new File(FileUtils.getCacheDirPath(context) + "/download/");
                String savePath = file.getAbsolutePath();


                thread = new DownloadThread(context, task.taskId, task.isUnZip, task.zipPassword, task.netUrl, downloadCallback, savePath);

                // The slot is taken here and given back by the thread itself before its callback,
                // keeping freeThreads in step with running threads.
                DownloadTaskManager.freeThreads--;
                thread.start();
                if(downloadListener != null){
                    downloadListener.onTaskStarted(task.netUrl);
                }
            }
            currentIndex++;
        }
        // With stopWhenDone set, the service stops after any scan; otherwise it stops only when no
        // thread holds a slot and taskList is empty, and failed tasks still count as listed.
        if (stopWhenDone){
            Message message = new Message();
            message.arg1 = SERVICE_STOP;
            messageHandler.sendMessage(message);
        }else {
            //停止任务如果所有线程都是空闲的并且正被下的任务为0的话就停止
            if (DownloadTaskManager.freeThreads == DownloadTaskManager.maxThreads && DownloadTaskManager.taskList.size() == 0) {
                Message message = new Message();
                message.arg1 = SERVICE_STOP;
                messageHandler.sendMessage(message);

                Log.e("DownloadMarketService", ">>>> STOP >>>>>>>>");
            }
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread.
     */
    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), clickAction)) {
                String netUrl = intent.getStringExtra("netUrl");
                Message message = new Message();
                message.arg1 = DOWNLOAD_DIALOG;
                message.obj = netUrl;
                messageHandler.sendMessage(message);
            } else if (TextUtils.equals(intent.getAction(), clearAction)) {
                // Iterates backward so removing a failed task does not shift the indexes still to
                // be visited.
                for(int i = DownloadTaskManager.taskList.size()-1; i >= 0; i--){
                    DownloadTask taskInfo = DownloadTaskManager.taskList.get(i);
                    if (taskInfo.state == 404){
                        DownloadTaskManager.removeTask(taskInfo.netUrl);
                        cancelNotification(taskInfo.taskId);
                    }
                }
                // Re-posts the notification of every remaining task, restoring any that the user's
                // dismissal took away while the task is still queued.
                for(int i = 0; i < DownloadTaskManager.taskList.size(); i++){
                    updateNotification(DownloadTaskManager.taskList.get(i));
                }
                if (DownloadMarketService.getDownloadListener() != null){
                    // Reported with empty strings because any number of tasks may have been
                    // removed.
                    DownloadMarketService.getDownloadListener().onTaskCancelled("", "", "");
                }


            } else if (TextUtils.equals(intent.getAction(), DIALOG_ACTION)) {
                // A DIALOG_ACTION broadcast with a netUrl extra retries that task if it failed, or
                // otherwise drops it.
                retryTask(intent.getStringExtra("netUrl"));
            }
        }
    }
    private DownloadTask getCurrentTaskByNetUrl(String netUrl) {
        return DownloadTaskManager.getTask(netUrl);
    }

    /**
     * 取消下载通知栏消息
     */
    public final void cancelNotification(int taskId) {
        NotificationManager notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        if (notificationManager != null) {
            notificationManager.cancel(taskId);
        }

    }

    /**
     * 更新下载通知栏消息
     */
    public final void updateNotification(DownloadTask item) {
        if(item.silent){
            //静默下载，不显示
            return;
        }
        if(!item.showNotification){
            //不显示通知栏
            return;
        }
        NotificationManager notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        if (notificationManager == null) {
            return;
        }
        if(item.notification == null){
            //第一次进入
            NotificationCompat.Builder builder;
            // Android 8.0 and later need a channel; creating one whose id already exists does not
            // add a second channel.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 通知渠道的id
                String id = "wl_peanut_down_apk";
                // 用户可以看到的通知渠道的名字.
                CharSequence name = getApplicationContext().getString(org.libpag.R.string.app_name);
                // 重要性
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                // 配置通知渠道的属性
                mChannel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PRIVATE);
                // 设置通知出现时的闪灯（如果 android 设备支持的话）
                mChannel.enableLights(false);
                // 设置通知出现时的震动（如果 android 设备支持的话）
                mChannel.enableVibration(false);
                builder = new NotificationCompat.Builder(getApplicationContext(), id);

                notificationManager.createNotificationChannel(mChannel);
            } else {

                // NotificationCompat ignores the channel id before Android 8.0.
                builder = new NotificationCompat.Builder(getApplicationContext(),"wl_peanut_down_apk");
            }
            // Progress updates re-post the same notification often, and this keeps the ticker and
            // any sound to the first posting.
            builder.setOnlyAlertOnce(true);
            builder.setSmallIcon(android.R.drawable.stat_sys_download);
            builder.setTicker(getString(R.string.txt_start_download));
            item.notification = builder.build();
            Intent clickIntent = new Intent(clickAction);
            clickIntent.putExtra("netUrl", item.netUrl);
            // Android 12 and later require every PendingIntent to state its mutability;
            // FLAG_IMMUTABLE is used from 6.0, where it first exists.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            // Using the task id as request code keeps each task's PendingIntent separate, so
            // FLAG_UPDATE_CURRENT cannot overwrite another task's netUrl extra; the click and
            // clear intents share that code but differ by action.
            item.notification.contentIntent = PendingIntent.getBroadcast(this, item.taskId, clickIntent, flags);
            Intent clearIntent = new Intent(clearAction);
            item.notification.deleteIntent = PendingIntent.getBroadcast(this, item.taskId, clearIntent, flags);
            item.notification.contentView = new RemoteViews(getPackageName(),
                    R.layout.market_notification_layout);
        }
        // Example: 30 of 120 bytes gives 0.25 * 100 = 25 on the bar.
        int progress = (int) ((((float) item.downloadedSize) / ((float) item.totalSize)) * 100);
        item.notification.contentView.setProgressBar(R.id.progressbar_notification, 100, progress, false);

        // States: 0 waiting, 1 downloading and 2 finished show the app name, 3 unzipping, 404
        // failed; any other value leaves the previous title.
        switch (item.state) {
            case 1:
            case 2:
                item.notification.contentView.setTextViewText(R.id.tv_notification_appName, item.appName);
                break;
            case 3:
                item.notification.contentView.setTextViewText(R.id.tv_notification_appName,
                        getString(R.string.txt_decompress));
                break;
            case 404:
                item.notification.contentView.setTextViewText(R.id.tv_notification_appName,
                        item.appName + getString(R.string.txt_download_fail));
                break;
            case 0:
                item.notification.contentView.setTextViewText(R.id.tv_notification_appName,
                        item.appName + getString(R.string.txt_wait_download));
                break;
        }
        // Skipped when the size is 0 to avoid dividing by zero; 100L keeps the product in long
        // arithmetic, so counts above about 21 MB do not wrap as they would in int.
        if (item.totalSize != 0) {
            item.notification.contentView.setTextViewText(R.id.tv_notification_progressValue,
                    (item.downloadedSize * 100L / item.totalSize) + "%");
        }
        notificationManager.notify(item.taskId, item.notification);
    }

    /**
     * Single-message timer on the main looper (created in onCreate): each delivery forwards one
     * DOWNLOAD_UPDATA to messageHandler, which decides whether to schedule again.
     */
    public class UpdateScheduler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Message message = new Message();
            message.arg1 = DOWNLOAD_UPDATA;
            messageHandler.sendMessage(message);
        }

        public void schedule(long delayMillis) {
            // Removing the pending what=0 message first means repeated schedule calls leave one
            // tick queued instead of stacking loops.
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    }

    /**
     * A failed task is removed and enqueued again as a new, non-silent task with a new id, keeping
     * its name, unzip settings, URL and md5code; any other task is just removed and its
     * notification cancelled. An empty or null URL does nothing.
     */
    public void retryTask(String netUrl) {
        if (!TextUtils.isEmpty(netUrl)) {
            DownloadTask taskInfo = getCurrentTaskByNetUrl(netUrl);
            if (taskInfo.state == 404) {
                //重新下载
                DownloadTaskManager.removeTask(taskInfo.netUrl);
                cancelNotification(taskInfo.taskId);
                enqueueDownload(this, taskInfo.appName, taskInfo.isUnZip, taskInfo.zipPassword, taskInfo.netUrl, taskInfo.md5code);
            } else {
                DownloadTaskManager.removeTask(taskInfo.netUrl);
                cancelNotification(taskInfo.taskId);
            }
        }
    }

    public interface PlaceholderType {
    }

    /**
     * Implemented by downloadCallback and called by DownloadThread from its own thread.
     */
    public interface DownloadCallback {
        void onStart2(String netUrl);

        void onStopped(int taskId, String netUrl);

        void onSuccess(String localPath, String netUrl);

        void onError(String netUrl);

        void onUnzip(String netUrl);
    }

    /**
     * Process-wide observer of task start, finish and cancel; finish and cancel pass the task's
     * md5code and extra after the URL.
     */
    public interface DownloadListener {
        void onTaskStarted(String downUrl);
        void onTaskFinished(String downUrl, String appName, String extra);
        void onTaskCancelled(String downUrl, String appName, String extra);
    }
    public static DownloadListener downloadListener;

    /**
     * Message codes carried in arg1, not what, of the messages sent to messageHandler.
     */
    private static final int SERVICE_STOP = 80;
    private static final int DOWNLOAD_UPDATA = 81;
    private static final int DOWNLOAD_SUCCESS = 82;
    //删除某个任务
    private static final int DOWNLOAD_STOPED = 83;
    private static final int DOWNLOAD_FAIL = 84;
    private static final int DOWNLOAD_DIALOG = 90;
    //下载完成后，是否停止service
    public boolean stopWhenDone = false;
    /**
     * Action the receiver treats as a retry request for the netUrl extra.
     */
    public static final String DIALOG_ACTION = "action_notification_dialog";
}
