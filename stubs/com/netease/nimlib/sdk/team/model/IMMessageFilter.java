// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Decides which incoming messages are dropped before they are stored. */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
