// Stands in for the NetEase NERtc SDK (com.netease.lava.nertc): extra info of a user joining.
package com.netease.lava.nertc.sdk;

public class NERtcUserJoinExtraInfo {
    public String customInfo;
}
