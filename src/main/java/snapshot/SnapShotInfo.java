/*
 * Mutable record for one screenshot job. It holds the captured bitmap, saved file path and
 * uploaded URL, plus upload and review options and the review result. reset clears the transient
 * state and can delete the saved file in the background.
 */
package snapshot;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class SnapShotInfo {
    public Bitmap bitmap;
    public String filePath = "";
    public String url = "";
    public boolean needCheck;
    /**
     * Review outcome: 0 after reset, 2 when the review request fails, or the server's yellow value
     * on success.
     */
    public int checkResult;
    public boolean needUpload;
    public long targetUid;
    public String videoFlag;

    public boolean isNeedUpload() {
        return needUpload;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    public String getVideoFlag() {
        return videoFlag;
    }

    /**
     * targetUid and videoFlag are left as they are. Deletion is scheduled with the current path
     * before the path is blanked, so the order of these steps matters.
     */
    public void reset(boolean removeFile) {
        bitmap = null;
        needCheck = false;
        if (removeFile) {
            if (!TextUtils.isEmpty(filePath)) {
                new FileTask().execute(filePath);
            }
        }
        filePath = "";
        url = "";
        checkResult = 0;
        needUpload = false;
    }
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public void setVideoFlag(String videoFlag) {
        this.videoFlag = videoFlag;
    }
}
