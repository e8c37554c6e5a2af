package network;

import cn.lannenia.common.net.mode.ApiResult;

import exception.ApiException;

import io.reactivex.Single;

import java.lang.reflect.Type;

import io.reactivex.functions.Function;

/**
 * Unwraps a successful ApiResult into its data. A failed one becomes an ApiException carrying
 * status, desc and data.
 */
public class ApiResultMapper<T> implements Function<ApiResult<T>, Single<T>> {

    public Type type;

    public Type innerType;

    public ApiResultMapper(Type type) {
        this(type, null);
    }


    public ApiResultMapper(Type type, Type innerType) {
        this.type = type;
        this.innerType = innerType;
    }

    @Override
    public Single<T> apply(ApiResult<T> t) throws Exception {
        if (ApiException.isSuccess(t)) {
            T data = t.getData();
            // A null payload is replaced so the Single always emits a value. It becomes an empty
            // string when type is String, a bare Object when type is Object or unset, and an
            // error for any other type.
            if (data == null) {
                if (String.class.equals(type)) {
                    return (Single<T>) Single.just("");
                }
                if (type == null || Object.class.equals(type)) {
                    return (Single<T>) Single.just(new Object());
                }
                return Single.error(new NullPointerException("ApiResult data is null for type " + type));
            }
            return Single.just(t.getData());
        } else {
            int status = t.getStatus();
            return Single.error(new ApiException(new Throwable(t.getDesc()), status, t.getData()));
        }
    }
}
