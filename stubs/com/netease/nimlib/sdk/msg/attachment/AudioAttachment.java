// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public AudioAttachment() {
    }

    public AudioAttachment(String attach) {
        super(attach);
    }

    @Override
    protected void parse(JSONObject json) {
        duration = json.optLong("dur");
    }

    @Override
    protected void save(JSONObject json) throws Exception {
        json.put("dur", duration);
    }

    /** Length in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
