// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.auth;

/** Another device logged in with the same account. */
public interface OnlineClient {
}
