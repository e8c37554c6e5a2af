package request;

/**
 * HttpRequest 的结果回调，在 OkHttp 的工作线程上调用
 */
public interface HttpCallback<T> {
    void onSuccess(T response);

    void onFailure(Throwable throwable);
}
