package lc;

import android.app.Notification;

/**
 * 下载任务信息，由 DownloadTaskManager 按 netUrl 管理。
 * state：0 等待，1 下载中，2 完成，3 解压中，404 失败。
 */
public class DownloadTask {
    public int taskId;
    public int mode;
    public String appName = "";
    public String netUrl = "";
    public String icon = "";
    public int category;
    public int taskType;
    public volatile int state = 0;
    /**
     * 通知栏第一次显示等待状态后置为 true
     */
    public boolean notified;
    public boolean silent;
    public boolean showNotification = true;
    public boolean isMd5Check;
    public String apkMd5 = "";
    public String md5code = "";
    public String extra = "";
    public boolean isUnZip;
    public String zipPassword = "";
    public String unzipPath = "";
    public volatile long downloadedSize = 0;
    /**
     * 开始下载前还不知道文件大小，先记为 1，使 downloadedSize < totalSize 成立；拿到 Content-Length 后更新
     */
    public volatile long totalSize = 1;
    public Notification notification;
}
