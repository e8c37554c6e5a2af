/*
 * Read-only view of a request: its url, retry count and options.
 */
package app.network.callback;

public interface RequestInfo {
    w1.a_2 getOptions();

    int getRetryCount();

    String getUrl();
}
