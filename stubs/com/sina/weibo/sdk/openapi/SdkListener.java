package com.sina.weibo.sdk.openapi;

/** Stand-in for the Weibo SDK's init listener (the SDK is not served). */
public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
