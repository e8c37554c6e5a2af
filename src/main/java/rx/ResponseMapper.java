/*
 * Used as a map step after a Retrofit call: a successful response passes through unchanged, and a
 * failed one is thrown so that the subscriber's error path handles it.
 */
package rx;

import cn.ralvitor.retrofit.response.HttpResponse;
import exception.ApiException;
import io.reactivex.functions.Function;
import network.ServerException;

/**
 * 检查 Retrofit 返回的 status：1000 原样放行，其它变成 ServerException(desc, status, data)。
 */
public class ResponseMapper<T> implements Function<HttpResponse<T>, HttpResponse<T>> {

    @Override
    public HttpResponse<T> apply(HttpResponse<T> response) throws Exception {
        if (response == null) {
            // A null response is thrown with code NETWORK_ERROR and no data.
            throw new ApiException("empty response", ApiException.NETWORK_ERROR, null);
        }
        if (!response.isSuccess()) {
            throw new ServerException(response.getDesc(), response.getStatus(), response.getData());
        }
        return response;
    }
}
