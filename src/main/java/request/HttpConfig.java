/*
 * Lists the request methods; GET, the only value, is HttpRequest.Builder's default.
 */
package request;

/**
 * HttpRequest 的配置项
 */
public class HttpConfig {
    public enum Method {
        GET
    }
}
