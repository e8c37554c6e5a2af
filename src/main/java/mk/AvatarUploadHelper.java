package mk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.lannenia.peanut.ucloud.UcloudUploader;
import cn.lannenia.peanut.ucloud.UploadCallback;
import cn.lannenia.peanut.ucloud.UploadResult;

/**
 * 按列表顺序上传本地图片：队列与界面上的图片一一对应，网络地址视为已上传。
 */
public class AvatarUploadHelper {

    /**
     * path is what was enqueued; url is set on upload or at construction for remote paths;
     * uploading marks a request in flight; cancelled makes a late result ignored.
     */
    private static class Item {
        final String path;
        String url;
        boolean uploading;
        boolean cancelled;

        Item(String path) {
            this.path = path;
            if (isRemote(path)) {
                url = path;
            }
        }
    }

    private final FragmentActivity activity;
    private final AvatarCallback callback;
    private final List<Item> queue = new ArrayList<>();
    /**
     * Upload results are posted here, so onUploaded and the callbacks run on the main thread,
     * whatever thread the uploader reports on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AvatarUploadHelper(FragmentActivity activity, AvatarCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private static boolean isRemote(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /**
     * A null or empty list returns without calling onStart; the same path given twice becomes two
     * items, and each is uploaded.
     */
    public void enqueueUrls(List<String> urls) {
        if (urls == null || urls.isEmpty()) return;
        for (String url : urls) {
            queue.add(new Item(url));
        }
        startUploads();
    }

    /**
     * Matches either the local path or the uploaded URL, and only the first match is removed; no
     * onComplete follows, even when the remaining items are all uploaded.
     */
    public void removeUrl(String url) {
        for (int i = 0; i < queue.size(); i++) {
            Item item = queue.get(i);
            if (TextUtils.equals(item.path, url) || TextUtils.equals(item.url, url)) {
                item.cancelled = true;
                queue.remove(i);
                return;
            }
        }
    }

    /**
     * A swap, not a move: moving 0 to 2 in [A, B, C] gives [C, B, A]. An index outside the queue
     * leaves the queue unchanged.
     */
    public void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= queue.size() || to >= queue.size()) return;
        Collections.swap(queue, from, to);
    }

    /**
     * 放弃上传失败的项（从队列移除）；仍在上传的项继续，全部完成后照常回调 onComplete。
     */
    public void cancelUploads() {
        // Walking backwards keeps the indexes of unvisited entries valid after a removal.
        for (int i = queue.size() - 1; i >= 0; i--) {
            Item item = queue.get(i);
            if (item.url == null && !item.uploading) {
                item.cancelled = true;
                queue.remove(i);
            }
        }
        // On an empty queue isAllUploaded is true, so onComplete is posted with an empty list.
        if (isAllUploaded() && callback != null) {
            handler.post(() -> callback.onComplete(getUploadedUrls()));
        }
    }

    public boolean isAllUploaded() {
        for (Item item : queue) {
            if (item.url == null) return false;
        }
        return true;
    }

    /**
     * The order follows the queue, so a moveItem is reflected in the next list.
     */
    public List<String> getUploadedUrls() {
        List<String> urls = new ArrayList<>();
        for (Item item : queue) {
            if (item.url != null) urls.add(item.url);
        }
        return urls;
    }

    /**
     * onStart fires at most once per call, and only when some item still needs a request; items
     * already uploading are skipped, so they are not sent again.
     */
    private void startUploads() {
        boolean started = false;
        for (Item item : queue) {
            if (item.url != null || item.uploading) continue;
            if (!started) {
                started = true;
                if (callback != null) callback.onStart();
            }
            upload(item);
        }
    }

    private void upload(final Item item) {
        item.uploading = true;
        item.cancelled = false;
        UcloudUploader.uploadFileByPath(activity, item.path, new UploadCallback() {
            @Override
            public void onSuccess(final UploadResult result) {
                // A null result becomes a null URL, which onUploaded treats as a failure.
                handler.post(() -> onUploaded(item, result == null ? null : result.url));
            }

            @Override
            public void onError(Exception e) {
                handler.post(() -> onUploaded(item, null));
            }
        });
    }

    private void onUploaded(Item item, String url) {
        // Item does not override equals, so contains checks identity; a result for a removed item
        // returns here.
        if (item.cancelled || !queue.contains(item)) return;
        item.uploading = false;
        // A failed item stays queued with no URL, so isAllUploaded stays false until cancelUploads
        // drops it.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) callback.onFail();
            return;
        }
        item.url = url;
        if (callback == null) return;
        // With three items and two done, onProgress gets two URLs; when the third arrives,
        // onComplete gets all three.
        if (isAllUploaded()) {
            callback.onComplete(getUploadedUrls());
        } else {
            callback.onProgress(getUploadedUrls());
        }
    }
}
