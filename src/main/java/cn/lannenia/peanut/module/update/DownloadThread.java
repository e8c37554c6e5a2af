/*
 * Downloads one queued URL on its own thread and keeps DownloadTaskManager's record for that URL
 * current. run marks the task as downloading (state 1), opens the connection and hands it to
 * downloadFile. downloadFile follows 301, 302 and 303 redirects by recursing through
 * followRedirect, registers the content length, streams the body into saveDir while reporting
 * progress, and may unzip a .zip. It ends by setting state 2, or 404 on an exception. Before its
 * stop, success or error callback the thread gives back one freeThreads slot, so the service's
 * rescan can reuse it.
 */
package cn.lannenia.peanut.module.update;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import lc.DownloadTaskManager;
import lc.ZipUtils;

/**
 * 下载线程
 */
public class DownloadThread extends Thread {
    public int taskId;
    public boolean autoUnzip;
    public String saveDir;
    public String unzipPassword;
    public String url;
    /**
     * Gets onStart2, onStopped, onSuccess, onError and onUnzip on this thread; may be null.
     */
    public DownloadMarketService.DownloadCallback listener;

    public DownloadThread(Context context, int taskId, boolean autoUnzip, String unzipPassword, String url, DownloadMarketService.DownloadCallback listener, String savedir) {
        this.taskId = taskId;
        this.autoUnzip = autoUnzip;
        this.unzipPassword = unzipPassword;
        this.saveDir = savedir;
        this.url = url;
        this.listener = listener;
    }

    /**
     * Opens a new connection to the Location header with the same timeouts and headers as run,
     * then recurses into downloadFile, so each further redirect is handled the same way.
     */
    public final void followRedirect(HttpURLConnection conn) throws Exception {
        String newUrl = conn.getHeaderField("Location");
        Log.println(Log.ERROR, "Download", "Download Redirects newUrl:" + newUrl);
        conn = (HttpURLConnection) new URL(newUrl).openConnection();
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(20 * 1000);
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setInstanceFollowRedirects(true);
        conn.connect();
        downloadFile(conn);
    }

    public final void downloadFile(HttpURLConnection conn) throws IOException {

        InputStream inputStream = null;
        PushbackInputStream pushbackInputStream = null;
        try {
            // 获取返回码
            int code = conn.getResponseCode();
            Log.println(Log.ERROR, "Download", "Download code:" + code);
            // 获取返回的最终url
            String url = conn.getURL().toString();
            // HttpURLConnection follows redirects itself only within one protocol, so a 3xx seen
            // here, such as http to https, is followed by hand.
            if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_SEE_OTHER) {
                followRedirect(conn);
            } else {
                Log.println(Log.ERROR, "Download", "Download start");
                // Returns -1 when the server sends no length; updateFileSize decides whether the
                // download may go on, and a false result ends it here.
                int fileSize = conn.getContentLength();
                if (!DownloadTaskManager.updateFileSize(this.url, fileSize)) {//更新文件大小失败
                    return;
                }
                inputStream = conn.getInputStream();
                pushbackInputStream = new PushbackInputStream(new BufferedInputStream(inputStream, 256));
                // 创建文件夹
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // 获取文件本地名
                String filename;
                String disposition = conn.getHeaderField("Content-Disposition");
                if (TextUtils.isEmpty(disposition)) {
                    if (url.contains("?")) {
                        String uuu = url.substring(0, url.indexOf("?"));
                        filename = uuu.substring(uuu.lastIndexOf("/") + 1);
                    } else {
                        filename = url.substring(url.lastIndexOf("/") + 1);
                    }
                } else {
                    filename = URLDecoder.decode(disposition.substring(disposition.indexOf("filename=") + 9), "UTF-8").replaceAll("\"", "");
                }
                // 只保留文件名，不允许跳出下载目录
                filename = new File(filename).getName();
                // 创建文件
                File file = new File(saveDir, filename);
                // Example: a name of ../../x.apk has become x.apk above. An existing file is
                // reused, and FileOutputStream truncates it, so an old copy is overwritten.
                if (!file.exists()) {
                    file.createNewFile();
                }
                // 输出文件流
                try (BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file), 256)) {
                    byte[] buffer = new byte[128];
                    int len;
                    int current = 0;
                    if (listener != null) {
                        listener.onStart2(this.url);
                    }
                    while ((len = pushbackInputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        current += len;
                        // False means the task was stopped elsewhere: the slot is returned (capped
                        // at 3), onStopped fires and the method returns, with try-with-resources
                        // closing the file.
                        if (!DownloadTaskManager.updateProgress(this.url, current)) {
                            //停止状态，停止下载
                            if (DownloadTaskManager.freeThreads < 3) {
                                DownloadTaskManager.freeThreads += 1;
                            }
                            if (listener != null) {
                                listener.onStopped(taskId, this.url);
                            }
                            return;
                        }
                    }
                }
                // Unzips only .zip names with autoUnzip set and a non-empty password; state 3
                // makes the notification show the decompress text while it runs.
                if (filename.toLowerCase().endsWith(".zip")) {
                    if (autoUnzip && !unzipPassword.equals("")) {
                        DownloadTaskManager.updateState(this.url, 3);
                        if (listener != null) {
                            listener.onUnzip(this.url);
                        }
                        // 设置解压目录
                        String path = file.getAbsolutePath();
                        String zipPath = ZipUtils.unzip(path, unzipPassword);
                        DownloadTaskManager.updateUnzipPath(this.url, zipPath);
                    }
                }
                // The slot goes back before state 2 and onSuccess, so the processQueue run inside
                // onSuccess sees it free.
                if (DownloadTaskManager.freeThreads < 3) {
                    DownloadTaskManager.freeThreads += 1;
                }
                DownloadTaskManager.updateState(this.url, 2);
                if (listener != null) {
                    listener.onSuccess(file.getAbsolutePath(), this.url);
                }
            }
        } catch (Exception e) {
            if (DownloadTaskManager.freeThreads < 3) {
                DownloadTaskManager.freeThreads += 1;
            }
            DownloadTaskManager.updateState(url, 404);
            if (listener != null) {
                listener.onError(this.url);
            }
            e.printStackTrace();
        } finally {
            // Runs on every path, including the stop return and the redirect branch.
            if(inputStream != null){
                inputStream.close();
            }
            if(pushbackInputStream != null){
                pushbackInputStream.close();
            }
            conn.disconnect();
        }
    }

    @Override
    public void run() {
        // State 1 is set before connecting, so the refresh tick counts the task as active from the
        // start.
        DownloadTaskManager.updateState(url, 1);
        try {
            URL Url = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) Url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(20 * 1000);
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setInstanceFollowRedirects(true);
            conn.connect();
            downloadFile(conn);
        } catch (Exception e) {
            if (DownloadTaskManager.freeThreads < 3) {
                DownloadTaskManager.freeThreads += 1;
            }
            DownloadTaskManager.updateState(url, 404);
            if (listener != null) {
                listener.onError(this.url);
            }
            e.printStackTrace();
        }
    }
}
