/*
 * Base class for SDK request callbacks: subclasses implement only onSuccess, while failure codes
 * and exceptions are just written to the debug log.
 */
package callback;

import com.netease.nimlib.sdk.RequestCallback;

import app.util.LogUtils;

/**
 * 云信请求的回调，调用方只需处理成功；失败和异常只记日志。
 */
public abstract class FetchCallback<T> implements RequestCallback<T> {

    private static final String TAG = "FetchCallback";

    @Override
    public void onFailed(int code) {
        LogUtils.debug(TAG, "onFailed code=" + code);
    }

    @Override
    public void onException(Throwable exception) {
        LogUtils.debug(TAG, "onException " + exception);
    }
}
