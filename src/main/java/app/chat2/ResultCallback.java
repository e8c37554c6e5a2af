/*
 * Callback that receives either one result value or an int error code.
 */
package app.chat2;

public interface ResultCallback<T> {
    void onSuccess(T t);

    void onFailed(int errorCode);
}
