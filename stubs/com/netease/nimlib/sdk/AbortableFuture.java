// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
