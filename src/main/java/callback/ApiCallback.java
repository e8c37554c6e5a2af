/*
 * Turns an RxJava stream of HttpResponse into hook calls that run on the main thread. onNext,
 * onError and onComplete each go through runOnMain. On failure, handleError sorts the throwable
 * into cancel, network error or server failure, and onFinish runs after it. Subclasses override
 * only the empty hooks they need.
 */
package callback;

import android.os.Handler;
import android.os.Looper;

import java.io.InterruptedIOException;

import cn.ralvitor.retrofit.response.HttpResponse;
import exception.ApiException;
import io.reactivex.observers.DisposableObserver;

/**
 * Retrofit 请求的回调：订阅 Observable&lt;HttpResponse&lt;T&gt;&gt;（先经过 ResponseMapper），
 * 成功、失败都在主线程回调。
 * <ul>
 * <li>成功：onResponse(data)、onSuccess(data)，然后 onFinish()</li>
 * <li>服务器返回 status != 1000：onError(desc, code)、onFail(desc, code)，然后 onFinish()</li>
 * <li>网络错误：onError(message, "-1")、onError()，然后 onFinish()</li>
 * <li>请求被取消：onCancel()，然后 onFinish()</li>
 * </ul>
 */
public abstract class ApiCallback<T> extends DisposableObserver<HttpResponse<T>> {

    private static Handler mainHandler;

    @Override
    public void onStart() {
        onLoading();
    }

    public void onLoading() {
    }

    @Override
    public void onNext(HttpResponse<T> response) {
        final T data = response == null ? null : response.getData();
        // The data is read on the emitting thread and only the hook calls move to main. Both this
        // post and the one from onComplete use the same main handler, so onFinish runs after
        // onSuccess.
        runOnMain(() -> handleSuccess(data));
    }

    @Override
    public void onError(Throwable e) {
        runOnMain(() -> {
            handleError(e);
            handleFinish();
        });
    }

    @Override
    public void onComplete() {
        runOnMain(this::handleFinish);
    }

    public void onResponse(T data) {
    }

    public void onSuccess(T data) {
    }

    /** 任何失败：desc（或异常信息）和 code（服务器 status，网络错误为 -1） */
    public void onError(String desc, String code) {
    }

    /** 服务器返回了失败的 status */
    public void onFail(String desc, String code) {
    }

    /** 网络不通、超时或返回无法解析 */
    public void onError() {
    }

    public void onCancel() {
    }

    public void onFinish() {
    }

    protected void handleSuccess(T data) {
        onResponse(data);
        onSuccess(data);
    }

    protected void handleError(Throwable e) {
        if (isCancelled(e)) {
            onCancel();
            return;
        }
        // fromThrowable maps the throwable to a code and message, and the code is passed on as a
        // string; for example, code 1001 becomes "1001".
        ApiException exception = ApiException.fromThrowable(e);
        String desc = exception.getMessage();
        String code = String.valueOf(exception.getCode());
        onError(desc, code);
        if (exception.getCode() == ApiException.NETWORK_ERROR) {
            onError();
        } else {
            onFail(desc, code);
        }
    }

    protected void handleFinish() {
        onFinish();
    }

    /** OkHttp 的 Call 被 cancel 时抛出 "Canceled" 的 IOException */
    protected static boolean isCancelled(Throwable e) {
        // Any other InterruptedIOException counts as a cancel, but SocketTimeoutException, a
        // subclass, stays a real error. An IOException whose message is exactly "Canceled" also
        // counts as a cancel.
        return e instanceof InterruptedIOException && !(e instanceof java.net.SocketTimeoutException)
                || (e instanceof java.io.IOException && "Canceled".equals(e.getMessage()));
    }

    protected static void runOnMain(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        // When already on the main thread, or when there is no main looper, the runnable runs
        // inline, so the hooks are called synchronously.
        if (main == null || Looper.myLooper() == main) {
            runnable.run();
            return;
        }
        // Creates one shared Handler on first use; the lock keeps two threads from each creating
        // their own.
        synchronized (ApiCallback.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(main);
            }
        }
        mainHandler.post(runnable);
    }
}
