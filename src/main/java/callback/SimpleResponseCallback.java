package callback;

import app.network.callback.ResponseCallback;

/**
 * 可以直接 new 的 ResponseCallback：不关心结果的请求用它，需要时只覆盖关心的回调。
 */
public class SimpleResponseCallback<T> extends ResponseCallback<T> {
}
