/*
 * Error-resume step that re-emits any Throwable as a failed Single carrying the ApiException built
 * by fromThrowable.
 */
package network;

import exception.ApiException;

import io.reactivex.Single;

import io.reactivex.functions.Function;

/**
 * 错误处理，将Throwable转换为ApiException
 */
public class ThrowableToErrorFunc<T> implements Function<Throwable, Single<T>> {

    @Override
    public Single<T> apply(Throwable throwable) throws Exception {
        return Single.error(ApiException.fromThrowable(throwable));
    }
}
