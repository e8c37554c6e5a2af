/*
 * Rx step that fails the stream when an ApiResult reports a non-success status, wrapping its desc
 * and status in an ApiException; successful results and values that are not ApiResult pass through
 * unchanged in a single-value Single.
 */
package network;

import cn.lannenia.common.net.mode.ApiResult;

import exception.ApiException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.functions.Function;

public class ApiResultCheckFunc<T> implements Function<T, SingleSource<T>> {

    @Override
    public SingleSource<T> apply(T t) throws Exception {
        if (t instanceof ApiResult) {
            ApiResult result = (ApiResult) t;
            if (ApiException.isSuccess(result)) {
                return Single.just(t);
            }
            int status = result.getStatus();
            return Single.error(new ApiException(new Throwable(result.getDesc()), status));
        }
        return Single.just(t);
    }
}
