/*
 * Runs HTTP calls as RxJava Observables on top of OkHttp: every public request variant only
 * chooses a method, path and body and hands them to api, raw or buildRequest. These build the
 * request with buildHttpRequest, execute the call synchronously inside Observable.create, then
 * emit one parsed value and complete, or end with an error. api reads the status envelope through
 * parseEnvelope, raw parses the whole body into a class, and buildRequest hands the whole body to
 * a JsonRequest. The shared client is created lazily from NetworkManager.baseBuilder, and Builder
 * sets timeouts, interceptors and the user source that getAppUser reads.
 */
package http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network.callback.ResponseCallback;
import exception.ApiException;
import executor.RequestExecutor;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import network.config.NetworkManager;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App 的 HTTP 客户端（就是 OkHttp 客户端，Retrofit 也用同一个实例，见 NetworkManager）。
 * 接口请求：path 相对于接口地址 baseUrl()，params 放在 query 里，body 是 JSON；
 * 返回 {"status","desc","data"}，status 1000 时发出 data（按 JsonRequest 解析），
 * 否则以 ApiException(desc, status, data) 结束。请求在 io 线程执行。
 */
public class HttpClient extends OkHttpClient {

    public static final String KEY_AUTH_TOKEN = "auth_token";
    /** 接口地址的系统属性，没有 NetworkManager.init 给出的地址时使用 */
    public static final String PROPERTY_API_HOST = "api.host";
    /**
     * Used only when NetworkManager.appKey is empty and no api.host system property is set;
     * baseUrl adds no slash to it because it already ends with one.
     */
    public static final String DEFAULT_API_HOST = "http://127.0.0.1:8080/";
    /** 微信接口地址的系统属性（本地服务），没有时用微信的地址 */
    public static final String PROPERTY_WECHAT_HOST = "wechat.host";
    /**
     * buildRequest checks each URL for this prefix and, when the wechat.host property is set,
     * swaps the prefix for that value.
     */
    public static final String WECHAT_HOST = "https://api.weixin.qq.com/";

    /**
     * Content type of every body that buildHttpRequest attaches, including the {} sent when no
     * JSON is given.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Any other status in the envelope, including the NETWORK_ERROR used when status is missing,
     * makes parseEnvelope throw.
     */
    private static final int STATUS_SUCCESS = 1000;

    /**
     * getAppUser prefers listener over appUser; when both are null it returns null.
     */
    private final AppUser.Listener listener;
    private final AppUser appUser;

    /** 与共享客户端同一连接池、同样配置的新客户端 */
    public HttpClient() {
        // Each getInstance call returns the same shared client, built first if needed, so the copy
        // takes over its OkHttp settings through newBuilder and also its listener and fixed user.
        this(getInstance().newBuilder(), getInstance().listener, getInstance().appUser);
    }

    /**
     * Package-private: reached from Builder.build and from the public constructor, which passes a
     * builder derived from the shared client.
     */
    HttpClient(OkHttpClient.Builder builder, AppUser.Listener listener, AppUser appUser) {
        super(builder);
        this.listener = listener;
        this.appUser = appUser;
    }

    /** 共享的客户端，即 NetworkManager 的 baseClient */
    public static HttpClient getInstance() {
        NetworkManager manager = NetworkManager.getInstance();
        // Locking on the manager lets only one thread build the shared client when several threads
        // reach it first at the same time.
        synchronized (manager) {
            if (manager.baseClient == null) {
                manager.baseClient = manager.baseBuilder.build();
            }
        }
        // Read after the lock is released, so it returns whatever client the manager holds at that
        // moment.
        return manager.baseClient;
    }

    /**
     * Returns the same shared client as getInstance, as service does.
     */
    public static HttpClient instance() {
        return getInstance();
    }

    public static HttpClient service() {
        return getInstance();
    }

    /** 接口地址：NetworkManager.init 给的地址，否则系统属性 api.host，否则本机 8080 */
    public static String baseUrl() {
        // NetworkManager.appKey is read as the API address; when it is null or empty, the system
        // property or the local default is used instead.
        String url = NetworkManager.appKey;
        if (TextUtils.isEmpty(url)) {
            url = System.getProperty(PROPERTY_API_HOST, DEFAULT_API_HOST);
        }
        // Ensures one trailing slash so buildHttpRequest can append a relative path directly: an
        // address ending in /api becomes /api/, and one already ending in a slash is kept as it
        // is.
        return url.endsWith("/") ? url : url + "/";
    }

    /** 当前用户：listener 优先，其次固定的 appUser */
    public AppUser getAppUser() {
        if (listener != null) {
            // Asked on each call, so a login or logout shows up without rebuilding the client.
            return listener.currentUser();
        }
        return appUser;
    }

    // ---------------------------------------------------------------- GET

    public <T> Observable<T> get(String path, Map<String, Object> params, JsonRequest<T> request) {
        // Plain GET: params go into the query and buildHttpRequest attaches no body.
        return api("GET", path, params, null, null, request);
    }

    /** token：两处调用方（UserAccountApi.getUserInfoDetail/getUserInfoForToken）传的都是资料 JSON，作请求体；为空时 GET，否则 POST */
    public <T> Observable<T> getWithToken(String path, String token, Map<String, Object> params, JsonRequest<T> request) {
        return api(TextUtils.isEmpty(token) ? "GET" : "POST", path, params, token, null, request);
    }

    public <T> Observable<T> request(String path, Map<String, Object> params, JsonRequest<T> request) {
        return api("GET", path, params, null, null, request);
    }

    /** body：唯一调用方（HighlightTimeHelper 的点赞）传一个 Map 作请求体，POST（与同路径的 GET 查询区分） */
    public <T> Observable<T> request(String path, Map<String, Object> params, Map<String, Object> body, JsonRequest<T> request) {
        // Always a POST, even for an empty map, whose JSON is {}.
        return api("POST", path, params, new Gson().toJson(body), null, request);
    }

    /** body 为空时 GET，否则 POST */
    public <T> Observable<T> request(String path, String body, Map<String, Object> params, JsonRequest<T> request) {
        return api(TextUtils.isEmpty(body) ? "GET" : "POST", path, params, body, null, request);
    }

    public <T> void request(String path, Map<String, Object> params, JsonRequest<T> request, ResponseCallback<T> callback) {
        // Runs the GET through RequestExecutor, which reports the outcome to callback.
        RequestExecutor.execute(null, request(path, params, request), callback);
    }

    public <T> Observable<T> requestSingle(String path, Map<String, Object> params, JsonRequest<T> request) {
        return api("GET", path, params, null, null, request);
    }

    /** data 是 T 的数组 */
    public <T> Observable<List<T>> requestList(String path, String body, Map<String, Object> params, JsonRequest<T> request) {
        // The list request is built from List.class and the element request's type, and keeps the
        // element request's extra-data class.
        JsonRequest<List<T>> listRequest = new JsonRequest<>(List.class, request.getType());
        listRequest.setExtraDataClass(request.getExtraDataClass());
        // As in the String-body request, an empty body gives a GET and any other body a POST.
        return api(TextUtils.isEmpty(body) ? "GET" : "POST", path, params, body, null, listRequest);
    }

    // ---------------------------------------------------------------- POST / PUT

    public <T> Observable<T> post(String path, Map<String, Object> params, JsonRequest<T> request) {
        // Sends an empty JSON object as the body.
        return api("POST", path, params, "{}", null, request);
    }

    public <T> Observable<T> post(String path, String json, Map<String, Object> params, JsonRequest<T> request) {
        return api("POST", path, params, json, null, request);
    }

    /** body 是 Map 转成的 JSON 对象 */
    public <T> Observable<T> post(String path, Map<String, Object> params, Map<String, Object> body, JsonRequest<T> request) {
        // toJson turns a null map into {}, so a missing body still posts an empty object.
        return api("POST", path, params, toJson(body), null, request);
    }

    public <T> void post(String path, String json, Map<String, Object> params, JsonRequest<T> request, ResponseCallback<T> callback) {
        // Same POST as the Observable version, run through RequestExecutor with the outcome given
        // to callback.
        RequestExecutor.execute(null, post(path, json, params, request), callback);
    }

    public <T> Observable<T> postWithParams(String path, Map<String, Object> params, Map<String, Object> body, JsonRequest<T> request) {
        return post(path, params, body, request);
    }

    /**
     * postJson, postRequest, send and submit build the same POST; put, putJson and update build
     * the same PUT.
     */
    public <T> Observable<T> postJson(String path, String json, Map<String, Object> params, JsonRequest<T> request) {
        return api("POST", path, params, json, null, request);
    }

    public <T> void postJson(String path, String json, Map<String, Object> params, JsonRequest<T> request, ResponseCallback<T> callback) {
        RequestExecutor.execute(null, postJson(path, json, params, request), callback);
    }

    public <T> Observable<T> postRequest(String path, String json, Map<String, Object> params, JsonRequest<T> request) {
        return api("POST", path, params, json, null, request);
    }

    public <T> Observable<T> send(String path, String json, Map<String, Object> params, JsonRequest<T> request) {
        return api("POST", path, params, json, null, request);
    }

    public <T> Observable<T> submit(String path, String json, Map<String, Object> params, JsonRequest<T> request) {
        return api("POST", path, params, json, null, request);
    }

    public <T> Observable<T> delete(String path, Map<String, Object> params, JsonRequest<T> request) {
        // DELETE is not GET, so buildHttpRequest still attaches a {} JSON body.
        return api("DELETE", path, params, null, null, request);
    }

    public <T> Observable<T> put(String path, String json, Map<String, Object> params, JsonRequest<T> request) {
        return api("PUT", path, params, json, null, request);
    }

    public <T> Observable<T> putJson(String path, String json, Map<String, Object> params, JsonRequest<T> request) {
        return api("PUT", path, params, json, null, request);
    }

    public <T> Observable<T> update(String path, String json, Map<String, Object> params, JsonRequest<T> request) {
        return api("PUT", path, params, json, null, request);
    }

    // ---------------------------------------------------------------- 任意地址（配置、CDN、第三方）

    /**
     * GET 任意地址，params 放在 query 里。整个返回体不按 {"status","desc","data"} 解析：
     * String 原样给出，其它类型按 JSON 解析。
     */
    public <T> Observable<T> get(String url, Map<String, Object> params, Class<T> type) {
        // The plain GET to any address: raw parses the whole body, so request and requestUrl with
        // a Class behave the same way.
        return raw(url, params, type);
    }

    public <T> Observable<T> request(String url, Map<String, Object> params, Class<T> type) {
        return raw(url, params, type);
    }

    public <T> Observable<T> requestUrl(String url, Map<String, Object> params, Class<T> type) {
        return raw(url, params, type);
    }

    /** GET 任意地址（例如第三方接口），整个返回体按 JsonRequest 解析，不按 {"status","desc","data"} */
    public <T> Observable<T> buildRequest(String url, Map<String, Object> params, JsonRequest<T> request) {
        return Observable.<T>create(emitter -> {
            // A URL beginning with the host constant keeps everything after the prefix but goes to
            // the wechat.host property's value when that is set; with no property the URL is
            // unchanged.
            String target = url.startsWith(WECHAT_HOST)
                    ? System.getProperty(PROPERTY_WECHAT_HOST, WECHAT_HOST) + url.substring(WECHAT_HOST.length()) : url;
            Call call = newCall(buildHttpRequest("GET", target, params, null, null));
            // Disposing the subscription cancels the call, so a blocked execute stops with an
            // exception.
            emitter.setCancellable(call::cancel);
            T value;
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                // A missing body reads as empty text; the body is read before the status check.
                String text = body == null ? "" : body.string();
                if (!response.isSuccessful()) {
                    // A non-2xx reply ends with the HTTP code as the status, so a 404 reply gives
                    // code 404.
                    throw new ApiException("HTTP " + response.code(), response.code(), null);
                }
                // Empty text reaches parse as null rather than causing a JSON parse error.
                value = request.parse(text.isEmpty() ? null : JsonParser.parseString(text));
            } catch (Throwable e) {
                // tryOnError drops the error when the subscriber has already disposed, as after a
                // cancel, instead of passing it to RxJava's global error handler.
                emitter.tryOnError(ApiException.fromThrowable(e));
                return;
            }
            emitter.onNext(value);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    public <T> void subscribe(Observable<T> observable, ResponseCallback<T> callback) {
        RequestExecutor.execute(null, observable, callback);
    }

    public Call execute(Request request) {
        // Only creates the Call; the caller still has to run it.
        return newCall(request);
    }

    // ---------------------------------------------------------------- 实现

    private <T> Observable<T> api(String method, String path, Map<String, Object> params, String json,
                                  Map<String, Object> headers, JsonRequest<T> jsonRequest) {
        return Observable.<T>create(emitter -> {
            // A bad URL throws here, outside the try below, and Observable.create then reports
            // that exception as the error as it is.
            Request request = buildHttpRequest(method, path, params, json, headers);
            Call call = newCall(request);
            emitter.setCancellable(call::cancel);
            T data;
            try (Response response = call.execute()) {
                // Parsing happens inside try-with-resources, so the response is closed once the
                // body has been read, whether parsing succeeds or throws.
                data = parseEnvelope(response, jsonRequest);
            } catch (Throwable e) {
                emitter.tryOnError(ApiException.fromThrowable(e));
                return;
            }
            emitter.onNext(data);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private <T> Observable<T> raw(String url, Map<String, Object> params, Class<T> type) {
        return Observable.<T>create(emitter -> {
            Call call = newCall(buildHttpRequest("GET", url, params, null, null));
            emitter.setCancellable(call::cancel);
            T value;
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                if (!response.isSuccessful()) {
                    throw new ApiException("HTTP " + response.code(), response.code(), null);
                }
                // String types get the text itself and other classes go through Gson; empty text
                // gives null from Gson, which ends in the empty-response error below.
                value = type == String.class ? type.cast(text) : new Gson().fromJson(text, type);
                if (value == null) {
                    throw new ApiException("empty response", ApiException.NETWORK_ERROR, null);
                }
            } catch (Throwable e) {
                emitter.tryOnError(ApiException.fromThrowable(e));
                return;
            }
            emitter.onNext(value);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private Request buildHttpRequest(String method, String path, Map<String, Object> params, String json,
                                     Map<String, Object> headers) {
        // Absolute http and https URLs are used as given; other paths are joined to baseUrl with
        // one leading slash dropped, so /user/info and user/info give the same address.
        String url = path.startsWith("http://") || path.startsWith("https://")
                ? path : baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
        // HttpUrl.parse returns null for text it cannot read as an http or https URL.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new ApiException("bad url: " + url, ApiException.NETWORK_ERROR, null);
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Entries with a null key or value are left out; other values go through
                // String.valueOf, so 3 becomes "3" and true becomes "true".
                if (entry.getKey() != null && entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // header replaces an earlier value with the same name instead of adding a
                    // second one.
                    builder.header(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // GET never carries a body; every other method gets the given JSON, or {} when it is null
        // or empty, since OkHttp requires a body for POST and PUT.
        RequestBody body = "GET".equals(method) ? null
                : RequestBody.create(TextUtils.isEmpty(json) ? "{}" : json, JSON);
        return builder.method(method, body).build();
    }

    private static <T> T parseEnvelope(Response response, JsonRequest<T> jsonRequest) throws IOException {
        ResponseBody body = response.body();
        // The whole body is read as one string, which is empty when there is no body.
        String text = body == null ? "" : body.string();
        JsonObject envelope = null;
        try {
            // Text that is not JSON, and JSON that is not an object, both leave envelope null.
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                envelope = element.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // 不是 JSON
        }
        if (envelope == null) {
            // For example, HTTP 200 with an HTML page gives NETWORK_ERROR, while HTTP 502 with a
            // non-JSON page gives 502 as the status.
            int code = response.isSuccessful() ? ApiException.NETWORK_ERROR : response.code();
            throw new ApiException("HTTP " + response.code() + ": unexpected response", code, null);
        }
        // A missing or non-primitive status becomes NETWORK_ERROR; a primitive that is not a
        // number makes getAsInt throw, and api turns that into the error through fromThrowable.
        int status = envelope.has("status") && envelope.get("status").isJsonPrimitive()
                ? envelope.get("status").getAsInt() : ApiException.NETWORK_ERROR;
        String desc = envelope.has("desc") && !envelope.get("desc").isJsonNull()
                ? envelope.get("desc").getAsString() : null;
        // Null when the envelope has no data key; parse and parseExtra receive it as it is.
        JsonElement data = envelope.get("data");
        if (status != STATUS_SUCCESS) {
            // The failing reply's data is parsed with parseExtra and kept in the exception beside
            // desc and status.
            throw new ApiException(desc, status, jsonRequest.parseExtra(data));
        }
        return jsonRequest.parse(data);
    }

    private static String toJson(Map<String, Object> body) {
        // A null map is written as {}.
        return new Gson().toJson(body == null ? Collections.emptyMap() : body);
    }

    /**
     * 共享客户端的配置：超时、拦截器、当前用户。
     */
    public static class Builder {

        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        private AppUser.Listener listener;
        private AppUser appUser;

        public Builder timeout(long timeout, TimeUnit unit) {
            // One value sets the connect, read and write timeouts alike.
            builder.connectTimeout(timeout, unit).readTimeout(timeout, unit).writeTimeout(timeout, unit);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public Builder listener(AppUser.Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder appUser(AppUser appUser) {
            this.appUser = appUser;
            return this;
        }

        public HttpClient build() {
            // Each call makes a new client; getInstance keeps the one built from
            // NetworkManager.baseBuilder.
            return new HttpClient(builder, listener, appUser);
        }
    }
}
