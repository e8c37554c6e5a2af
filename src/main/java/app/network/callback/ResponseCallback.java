package app.network.callback;

import exception.ApiException;

/**
 * Gets the response of an HttpClient request, called on the main thread by RequestExecutor:
 * on success onSuccess(data) (by default handed to onResponse(data)), then onComplete(); on failure
 * onError(e) → onFailure(e) → onFail(e) (each hands on to the next by default, so overriding any one
 * of them catches the error). Nothing is called back once the host screen is destroyed.
 */
public abstract class ResponseCallback<T> {

    /** before the request goes out, on the thread that calls execute */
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
