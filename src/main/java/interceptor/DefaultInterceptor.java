/*
 * For requests to the API host and port, this adds an Accept: application/json header if none is
 * set. It also appends the current user's token as the auth-token query parameter unless the URL
 * already has one. Requests to other hosts pass through unchanged.
 */
package interceptor;

import android.text.TextUtils;

import java.io.IOException;

import http.AppUser;
import http.HttpClient;
import http.NetworkUtil;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发往接口服务器的请求：要求返回 JSON，并在没有 auth_token 时带上当前用户的 token。
 * 其它主机（CDN、第三方）的请求原样发出。
 */
public class DefaultInterceptor implements NetworkUtil {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isApiHost(request.url())) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        if (request.header("Accept") == null) {
            builder.header("Accept", "application/json");
        }
        AppUser user = HttpClient.getInstance().getAppUser();
        // If the URL already carries a token, that token is kept.
        if (user != null && !TextUtils.isEmpty(user.getToken())
                && request.url().queryParameter(HttpClient.KEY_AUTH_TOKEN) == null) {
            builder.url(request.url().newBuilder()
                    .addQueryParameter(HttpClient.KEY_AUTH_TOKEN, user.getToken()).build());
        }
        return chain.proceed(builder.build());
    }

    /**
     * 地址是否在接口地址（HttpClient.baseUrl()）的主机和端口上
     */
    public static boolean isApiHost(HttpUrl url) {
        HttpUrl api = HttpUrl.parse(HttpClient.baseUrl());
        return api != null && api.host().equals(url.host()) && api.port() == url.port();
    }
}
