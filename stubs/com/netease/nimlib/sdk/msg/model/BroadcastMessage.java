// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** A message broadcast to every online user. */
public class BroadcastMessage implements Serializable {
    private final long id;
    private final String content;

    public BroadcastMessage(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
