/*
 * Gathers request parameters in insertion order and returns them with the current user's auth
 * token added. The aliases add, append and create and the Builder subclass all lead to put and
 * build.
 */
package request;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import http.AppUser;
import http.HttpClient;

/**
 * 请求参数。RequestParamsBuilder 收集调用方的参数（值为 null 的不发送），
 * build 时再加上公共参数：当前用户的 auth_token（调用方已经给了 auth_token 的不覆盖）。
 */
public class RequestParams {

    public static class RequestParamsBuilder {

        private final Map<String, Object> params = new LinkedHashMap<>();

        public RequestParamsBuilder put(String key, Object value) {
            // Null keys and null values are skipped, so callers can pass optional values without
            // checking them.
            if (key != null && value != null) {
                params.put(key, value);
            }
            return this;
        }

        public RequestParamsBuilder add(String key, Object value) {
            return put(key, value);
        }

        public RequestParamsBuilder append(String key, Object value) {
            return put(key, value);
        }

        /**
         * @param owner Context、页面或 null；公共参数只取当前用户，不依赖它
         */
        public Map<String, Object> build(Object owner) {
            // build works on a copy, so the builder keeps only the caller's parameters and can be
            // built again. The token, when it is added, comes last in order.
            Map<String, Object> result = new LinkedHashMap<>(params);
            AppUser user = HttpClient.getInstance().getAppUser();
            if (user != null && !TextUtils.isEmpty(user.getToken()) && !result.containsKey(HttpClient.KEY_AUTH_TOKEN)) {
                result.put(HttpClient.KEY_AUTH_TOKEN, user.getToken());
            }
            return result;
        }

        public Map<String, Object> create(Object owner) {
            return build(owner);
        }
    }

    /** RequestParamsBuilder 的短名 */
    public static class Builder extends RequestParamsBuilder {
    }
}
