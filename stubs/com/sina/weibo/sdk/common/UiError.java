package com.sina.weibo.sdk.common;

/** Stand-in for the Weibo SDK's error (the SDK is not served). */
public class UiError {
    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
