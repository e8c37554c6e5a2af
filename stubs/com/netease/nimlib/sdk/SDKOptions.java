// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
    public int thumbnailSize;
    public UserInfoProvider userInfoProvider;
    public boolean improveSDKProcessPriority = true;
    public boolean preLoadServers = true;
    public boolean sessionReadAck;
    public boolean animatedImageThumbnailEnabled;
    public boolean checkManifestConfig;
    public boolean enableBackOffReconnectStrategy = true;
    public boolean shouldConsiderRevokedMessageUnreadCount;
    public boolean asyncInitSDK;
}
