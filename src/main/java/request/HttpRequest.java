/*
 * Builds a request through Builder, whose fields are final once built, and runs it asynchronously
 * on one OkHttp client shared by all requests, with a 10-second connect and 15-second read
 * timeout. execute starts attempt 0. A network error, a non-2xx status or a failed body read goes
 * to fail, which enqueues the next attempt until retry is used up and then reports the last error.
 */
package request;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 简单的异步字符串请求：失败（网络错误或非 2xx）时按 retry 次数重试，最终结果交给 callback。
 */
public class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public final String url;
    public final HttpConfig.Method method;
    public final int retry;
    public final HttpCallback<String> callback;

    private HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.retry = builder.retry;
        this.callback = builder.callback;
    }

    public void execute() {
        enqueue(0);
    }

    /**
     * attempt counts from 0, so retry = 2 allows three requests (attempts 0, 1 and 2), then
     * onFailure receives the error of attempt 2.
     */
    private void enqueue(final int attempt) {
        Request request = new Request.Builder().url(url).method(method.name(), null).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(attempt, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the non-2xx return.
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(attempt, new IOException("http code " + response.code()));
                        return;
                    }
                    // A missing body is delivered as an empty string, not as a failure.
                    String text = responseBody == null ? "" : responseBody.string();
                    if (callback != null) {
                        callback.onSuccess(text);
                    }
                } catch (IOException e) {
                    fail(attempt, e);
                }
            }
        });
    }

    private void fail(int attempt, Throwable throwable) {
        // A retry of zero or below reports the first failure directly; with no callback, a final
        // failure is dropped without notice.
        if (attempt < retry) {
            enqueue(attempt + 1);
        } else if (callback != null) {
            callback.onFailure(throwable);
        }
    }

    public static class Builder {
        private String url;
        /**
         * Because GET is the default, a builder that never calls method() still builds a usable
         * request.
         */
        private HttpConfig.Method method = HttpConfig.Method.GET;
        private int retry = 0;
        private HttpCallback<String> callback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(HttpConfig.Method method) {
            this.method = method;
            return this;
        }

        public Builder retry(int retry) {
            this.retry = retry;
            return this;
        }

        public Builder callback(HttpCallback<String> callback) {
            this.callback = callback;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
