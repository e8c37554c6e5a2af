// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    /** The extension as the JSON string it was stored with. */
    String getExtension();

    Map<String, Object> getExtensionMap();
}
