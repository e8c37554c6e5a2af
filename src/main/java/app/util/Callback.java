/*
 * Result callback; implementers must override onSuccess, while onFail defaults to doing nothing.
 */
package app.util;

/**
 * 通用结果回调：成功带结果，失败不带原因。
 */
public interface Callback<T> {

    void onSuccess(T data);

    default void onFail() {
    }
}
