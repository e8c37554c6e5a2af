/*
 * Keeps the shared download queue, where each task is found by scanning the list for the first one
 * whose netUrl equals the given address. Only add and remove are synchronized, so the duplicate
 * check and the insert happen as one step. The update methods take no lock and write the found
 * task's volatile fields. updateFileSize and updateProgress return false once the task has been
 * removed.
 */
package lc;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 下载任务队列。下载线程和主线程都会访问，列表用 CopyOnWriteArrayList。
 * 任务被移除后 updateProgress / updateFileSize 返回 false，下载线程据此停止。
 */
public class DownloadTaskManager {
    /**
     * Starting value of freeThreads.
     */
    public static final int maxThreads = 3;
    /**
     * 空闲的下载线程数，取出任务时减一，线程结束时加一
     */
    public static volatile int freeThreads = maxThreads;
    public static final List<DownloadTask> taskList = new CopyOnWriteArrayList<>();
    /**
     * incrementAndGet runs before returning, so the first id handed out is 1001, and concurrent
     * callers never get the same id.
     */
    private static final AtomicInteger taskIdSeed = new AtomicInteger(1000);

    public static int nextTaskId() {
        return taskIdSeed.incrementAndGet();
    }

    /**
     * 同一个地址已在队列中时不重复添加
     */
    public static synchronized void addTask(DownloadTask task) {
        // The lookup runs under the same lock as removeTask, so two threads adding one address
        // cannot both pass this check.
        if (task == null || getTask(task.netUrl) != null) {
            return;
        }
        taskList.add(task);
    }

    public static DownloadTask getTask(String netUrl) {
        // The copy-on-write list is iterated over a snapshot, so a concurrent add or remove never
        // breaks the loop; TextUtils.equals lets a null address match a task with a null netUrl.
        for (DownloadTask task : taskList) {
            if (TextUtils.equals(task.netUrl, netUrl)) {
                return task;
            }
        }
        return null;
    }

    public static synchronized void removeTask(String netUrl) {
        DownloadTask task = getTask(netUrl);
        if (task != null) {
            // A thread that already fetched this task may still write to it, but every later
            // lookup returns null.
            taskList.remove(task);
        }
    }

    public static void updateState(String netUrl, int state) {
        DownloadTask task = getTask(netUrl);
        if (task != null) {
            task.state = state;
        }
    }

    /**
     * @return 任务已不在队列中时返回 false
     */
    public static boolean updateFileSize(String netUrl, long fileSize) {
        DownloadTask task = getTask(netUrl);
        if (task == null) {
            return false;
        }
        // 服务端没有给出长度（-1）时保留原值
        if (fileSize > 0) {
            task.totalSize = fileSize;
        }
        return true;
    }

    /**
     * @return 任务已被移除（取消）时返回 false
     */
    public static boolean updateProgress(String netUrl, long downloadedSize) {
        DownloadTask task = getTask(netUrl);
        if (task == null) {
            return false;
        }
        task.downloadedSize = downloadedSize;
        return true;
    }

    public static void updateUnzipPath(String netUrl, String unzipPath) {
        DownloadTask task = getTask(netUrl);
        if (task != null) {
            task.unzipPath = unzipPath;
        }
    }
}
