// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
