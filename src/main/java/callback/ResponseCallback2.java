package callback;

import app.network.callback.ResponseCallback;

/**
 * 与 ResponseCallback 相同的回调，给只关心部分回调的调用方用（所有回调都有空实现）。
 */
public abstract class ResponseCallback2<T> extends ResponseCallback<T> {
}
