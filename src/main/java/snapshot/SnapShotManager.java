/*
 * Singleton that tracks screenshot jobs by timestamp and moves each job through capture, local
 * save, optional upload and optional server review. startScreenshot registers a job and its
 * callback first. Capture code then calls onBitmapReady, which saves the bitmap on a background
 * task. The saved path goes to onScreenshotSaved, which calls upload, and a successful upload can
 * trigger requestCheck. Stages report numeric statuses to the job's callback, and finish or clear
 * drops jobs, optionally deleting their files.
 */
package snapshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.lannenia.peanut.bean.SnapShotCheck;

import cn.lannenia.peanut.ucloud.UcloudUploader;
import cn.lannenia.peanut.ucloud.UploadCallback;
import cn.lannenia.peanut.ucloud.UploadResult;

import http.HttpClient;
import http.JsonRequest;

import callback.ResponseCallback2;

import exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import request.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.JsonBuilder;
import app.util.LogUtils;

import image.BitmapSaveTask;

public class SnapShotManager {

    /**
     * Both maps are keyed by the job timestamp. startScreenshot fills them together, and finish
     * and clear empty them together.
     */
    public Map<Long, SnapShotInfo> snapshots = new HashMap<>();
    public Map<Long, SnapShotCallback> callbacks = new HashMap<>();

    /**
     * The holder class idiom builds the single manager when getInstance first touches the holder,
     * and class initialization guarantees it is built once.
     */
    public static class InstanceHolder {
        public static SnapShotManager instance = new SnapShotManager();
    }

    public static SnapShotManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each job is reset with file deletion, and both maps are emptied only after the loop.
     */
    public void clear() {
        for (long timestamp : snapshots.keySet()) {
            SnapShotInfo snapShot = snapshots.get(timestamp);
            if (snapShot != null) {
                snapShot.reset(true);
            }
        }
        snapshots.clear();
        callbacks.clear();
    }

    public SnapShotInfo getSnapshot(long timestamp) {
        return snapshots.get(timestamp);
    }

    public final SnapShotCallback getCallback(long timestamp) {
        return callbacks.get(timestamp);
    }

    // Status codes: 1/2 bitmap ok/failed, 3/4 saved/save failed, 5/6 uploaded/upload failed, 7/8 checked/check failed
    public void onBitmapReady(Context context, long timestamp, Bitmap bitmap) {
        LogUtils.debug("SnapShotManager", "screenshot get bitmap：timestamp" + timestamp);
        // A bitmap for an unregistered timestamp is not stored but is still saved, and
        // onScreenshotSaved then deletes that file.
        SnapShotInfo snapShot = getSnapshot(timestamp);
        if (snapShot != null) {
            snapShot.setBitmap(bitmap);
        }
        // A null bitmap reports status 2 and ends the chain, so nothing is saved or uploaded.
        boolean failed = bitmap == null;
        SnapShotCallback callback = getCallback(timestamp);
        if (callback != null) {
            callback.onStatus(timestamp, failed ? 2 : 1);
        }
        if (failed) {
            return;
        }
        //存本地
        BitmapSaveTask.create(filePath -> getInstance().onScreenshotSaved(context, timestamp, filePath)).execute(bitmap);
    }
    public final void onScreenshotSaved(Context context, long timestamp, String filePath) {
        LogUtils.debug("SnapShotManager", "save screenshot local ：timestamp" + timestamp + " ，filePath:" + filePath);
        // A missing job means it was never registered or was finished during the save, so the file
        // is deleted instead of uploaded.
        SnapShotInfo snapShot = getSnapshot(timestamp);
        if (snapShot != null) {
            // The bitmap reference is dropped once the file exists, which leaves the path as the
            // only copy.
            snapShot.setBitmap(null);
            snapShot.setFilePath(filePath);
            // With an empty path and needUpload set, upload reports 6 synchronously, and status 4
            // follows below, so the callback sees 6 then 4.
            upload(context, timestamp);
        } else {
            if (!TextUtils.isEmpty(filePath)) {
                new FileTask().execute(filePath);
            }
        }
        SnapShotCallback callback = getCallback(timestamp);
        if (callback != null) {
            callback.onStatus(timestamp, TextUtils.isEmpty(filePath) ? 4 : 3);
        }
    }

    public void upload(Context context, long timestamp) {
        SnapShotInfo snapShot = getSnapshot(timestamp);
        // Jobs created without needUpload stop here after the save and get neither status 5 nor 6.
        if (snapShot == null || !snapShot.isNeedUpload()) {
            return;
        }
        String filePath = snapShot.getFilePath();
        LogUtils.debug("SnapShotManager", "start upload screenshot：timestamp" + timestamp + " ，filePath:" + filePath);
        if (TextUtils.isEmpty(filePath)) {
            LogUtils.debug("SnapShotManager", "upload fail：timestamp" + timestamp);
            SnapShotCallback callback = getCallback(timestamp);
            if (callback != null) {
                callback.onStatus(timestamp, 6);
            }
            return;
        }
        UcloudUploader.uploadFileByPath(context, filePath, new UploadCallback() {
            @Override
            public void onSuccess(UploadResult result) {
                LogUtils.debug("SnapShotManager", "upload success：timestamp" + timestamp + " url：" + result.url);
                // The job is read again by timestamp, shadowing the outer variable. A job finished
                // during the upload therefore gets no URL and no review, though its callback
                // lookup also returns null.
                SnapShotInfo snapShot = getSnapshot(timestamp);
                if (snapShot != null) {
                    snapShot.setUrl(result.url);
                }
                SnapShotCallback callback = getCallback(timestamp);
                if (callback != null) {
                    callback.onStatus(timestamp, 5);
                }
                // Review runs only after a successful upload, and only while the job still exists
                // with needCheck set. The URL is passed in rather than read back from the job.
                if (snapShot != null && snapShot.isNeedCheck()) {
                    requestCheck(timestamp, context, result.url);
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.debug("SnapShotManager", "upload fail：timestamp" + timestamp);
                SnapShotCallback callback = getCallback(timestamp);
                if (callback != null) {
                    callback.onStatus(timestamp, 6);
                }
            }
        });
    }

    /**
     * For an unknown timestamp, reset is skipped and both removals change nothing.
     */
    public void finish(long timestamp, boolean removeFile) {
        SnapShotInfo snapShot = getSnapshot(timestamp);
        if (snapShot != null) {
            snapShot.reset(removeFile);
        }
        snapshots.remove(timestamp);
        callbacks.remove(timestamp);
    }

    public final void requestCheck(long timestamp, Context context, String url) {
        JSONArray images = new JSONArray();
        images.put(url);
        SnapShotInfo info = getSnapshot(timestamp);
        // If the job is gone, the body falls back to target_uid 0 and an empty video_flag.
        JSONObject json = JsonBuilder.create()
                .put("images", images)
                .put("target_uid", info == null ? 0 : info.getTargetUid())
                .put("video_flag", info == null ? "" : info.getVideoFlag())
                .getJson();
        Map<String, Object> params =
                new RequestParams.RequestParamsBuilder().build(context);
        HttpClient.getInstance().postJson("api/auth/video/snapshot", json.toString(), params,
                new JsonRequest(SnapShotCheck.class), new ResponseCallback2<SnapShotCheck>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the review result becomes 2 and status 8 is sent. On success
                        // the server's yellow value is stored and status 7 is sent.
                        super.onError(e);
                        LogUtils.debug("SnapShotManager", "screenshot check：timestamp" + timestamp + " result：" + e.getMessage());
                        SnapShotInfo snapShot = getSnapshot(timestamp);
                        if (snapShot != null) {
                            snapShot.setCheckResult(2);
                        }
                        SnapShotCallback callback = getCallback(timestamp);
                        if (callback != null) {
                            callback.onStatus(timestamp, 8);
                        }
                    }

                    @Override
                    public void onSuccess(SnapShotCheck data) {
                        super.onSuccess(data);
                        LogUtils.debug("SnapShotManager", "screenshot check success：timestamp" + timestamp + " result：" + data.yellow);
                        SnapShotInfo snapShot = getSnapshot(timestamp);
                        if (snapShot != null) {
                            snapShot.setCheckResult(data.yellow);
                        }
                        SnapShotCallback callback = getCallback(timestamp);
                        if (callback != null) {
                            callback.onStatus(timestamp, 7);
                        }
                    }
                });
    }

    /**
     * Registers a job with target uid 0 and an empty video flag, the same values requestCheck
     * sends when the job is missing.
     */
    public void startScreenshotDefault(long timestamp, boolean needUpload, boolean needCheck, SnapShotCallback callback) {
        startScreenshot(timestamp, needUpload, needCheck, 0, "", callback);
    }

    /**
     * Only registers the job, and capture code must later call onBitmapReady with the same
     * timestamp. Reusing a timestamp replaces the earlier job and callback without resetting them,
     * so the earlier file is not deleted.
     */
    public void startScreenshot(long timestamp, boolean needUpload, boolean needCheck, long targetUid, String videoFlag, SnapShotCallback callback) {
        LogUtils.debug("SnapShotManager", "start screenshot：timestamp" + timestamp);
        SnapShotInfo snapShot = new SnapShotInfo();
        snapShot.setNeedCheck(needCheck);
        snapShot.setNeedUpload(needUpload);
        snapShot.setTargetUid(targetUid);
        snapShot.setVideoFlag(videoFlag);
        snapshots.put(timestamp, snapShot);
        // A null callback may be stored, since every status report checks for null first.
        callbacks.put(timestamp, callback);
    }
}
