/*
 * Receives the outcome of an ordered batch of image uploads; only onChanged may be left
 * unimplemented.
 */
package mk;

import java.util.List;

/**
 * 图片列表的上传进度回调：onProgress/onComplete 带当前已上传的地址（按列表顺序）。
 */
public interface AvatarCallback {
    void onStart();

    void onProgress(List<String> urls);

    void onComplete(List<String> urls);

    void onFail();

    /**
     * 列表与原始顺序不同且全部上传完成时回调，默认不处理。
     */
    default void onChanged(List<String> urls) {
    }
}
