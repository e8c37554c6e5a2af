// Stands in for the NetEase NERtc SDK (com.netease.lava.nertc): extra info of a user leaving.
package com.netease.lava.nertc.sdk;

public class NERtcUserLeaveExtraInfo {
    public String customInfo;
}
