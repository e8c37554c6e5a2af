/*
 * Interceptor whose default intercept passes each request on unchanged; implementers override it
 * to change requests.
 */
package http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 加到 HttpClient 上的拦截器；默认原样放行请求。
 */
public interface NetworkUtil extends Interceptor {

    @Override
    default Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
