/*
 * Forwards each outcome of a nimlib request to the wrapped callback; onFailed and onException log
 * the code or exception first, so they are logged even when no callback was given.
 */
package helper;

import com.netease.nimlib.sdk.RequestCallback;

import app.util.LogUtils;

/**
 * 云信请求回调：结果转给包着的回调（可为 null），失败和异常另记日志。
 */
public class RoomJumpHelper<T> implements RequestCallback<T> {

    private static final String TAG = "RoomJumpHelper";

    private final RequestCallback<T> callback;

    /**
     * Null is accepted; results are then only logged or dropped.
     */
    public RoomJumpHelper(RequestCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T param) {
        if (callback != null) {
            callback.onSuccess(param);
        }
    }

    @Override
    public void onFailed(int code) {
        LogUtils.debug(TAG, "onFailed code=" + code);
        if (callback != null) {
            callback.onFailed(code);
        }
    }

    @Override
    public void onException(Throwable exception) {
        LogUtils.debug(TAG, "onException " + exception);
        if (callback != null) {
            callback.onException(exception);
        }
    }
}
