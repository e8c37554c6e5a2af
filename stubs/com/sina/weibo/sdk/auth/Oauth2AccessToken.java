package com.sina.weibo.sdk.auth;

/** Stand-in for the Weibo SDK's access token (the SDK is not served): never handed out, as no sign-in completes. */
public class Oauth2AccessToken {
    private String screenName;

    public String getScreenName() {
        return screenName;
    }
}
