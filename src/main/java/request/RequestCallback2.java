/*
 * Extends ApiCallback with empty hooks that subclasses override, fanning each base event out to
 * several hooks. Success, error and finish each run the base handling first and then the extra
 * hooks in a fixed order.
 */
package request;

import java.util.Collection;

import callback.ApiCallback;
import exception.ApiException;

/**
 * Presenter 用的请求回调，在 ApiCallback 之上多了几种回调：
 * 失败时还有 onFailure / onFailed / onRequestError(desc, code)，网络错误有 onNetworkError / onNetError，
 * 其它异常（解析失败等）有 onException；成功时还有 onData / onRequestSuccess，数据为空（null 或空列表）时 onEmpty；
 * 结束时 onRequestComplete。
 */
public abstract class RequestCallback2<T> extends ApiCallback<T> {

    public void onFailure(String desc, String code) {
    }

    public void onFailed(String desc, String code) {
    }

    public void onRequestError(String desc, String code) {
    }

    public void onNetworkError() {
    }

    public void onNetError() {
    }

    public void onException() {
    }

    public void onEmpty() {
    }

    public void onData(T data) {
    }

    public void onRequestSuccess(T data) {
    }

    public void onRequestComplete() {
    }

    @Override
    protected void handleSuccess(T data) {
        super.handleSuccess(data);
        onData(data);
        onRequestSuccess(data);
        // Runs after onData and onRequestSuccess. For example, an empty ArrayList triggers all
        // three hooks, while an empty String is not a Collection and skips onEmpty.
        if (data == null || data instanceof Collection && ((Collection<?>) data).isEmpty()) {
            onEmpty();
        }
    }

    @Override
    protected void handleError(Throwable e) {
        super.handleError(e);
        // Cancellations return before any hook, so no failure callback sees them.
        if (isCancelled(e)) {
            return;
        }
        ApiException exception = ApiException.fromThrowable(e);
        String desc = exception.getMessage();
        String code = String.valueOf(exception.getCode());
        onFailure(desc, code);
        onFailed(desc, code);
        onRequestError(desc, code);
        // Only NETWORK_ERROR gets extra hooks: an IOException reaches both network hooks and any
        // other cause reaches onException, while every other code stops after onRequestError.
        if (exception.getCode() == ApiException.NETWORK_ERROR) {
            if (e instanceof java.io.IOException) {
                onNetworkError();
                onNetError();
            } else {
                onException();
            }
        }
    }

    @Override
    protected void handleFinish() {
        super.handleFinish();
        onRequestComplete();
    }
}
