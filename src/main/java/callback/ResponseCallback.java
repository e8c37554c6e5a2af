package callback;

import exception.ApiException;

/**
 * HttpClient 请求的回调，由 RequestExecutor 在主线程调用：
 * 成功 onSuccess(data)（默认转给 onResponse(data)）后 onComplete()；失败 onError(e) → onFailure(e) → onFail(e)（默认逐个传下去，
 * 覆盖其中任意一个即可接住错误）。宿主页面销毁后不再回调。
 */
public abstract class ResponseCallback<T> {

    /** 请求发出之前，在调用 execute 的线程上 */
    public void onStart() {
    }

    public void onSuccess(T data) {
        onResponse(data);
    }

    public void onResponse(T data) {
    }

    public void onError(ApiException e) {
        onFailure(e);
    }

    public void onFailure(ApiException e) {
        onFail(e);
    }

    public void onFail(ApiException e) {
    }

    public void onComplete() {
    }
}
