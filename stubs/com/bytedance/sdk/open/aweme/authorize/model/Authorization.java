package com.bytedance.sdk.open.aweme.authorize.model;

/** Stand-in for the Douyin open SDK's authorization request (the SDK is not served; a sign-in service). */
public final class Authorization {

    private Authorization() {
    }

    public static class Request {
        public String scope;
        public String callerLocalEntry;
    }
}
