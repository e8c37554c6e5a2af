/*
 * Wraps the list of timed lyric segments read from the JSON key tags; the list is null until it is
 * set or mapped.
 */
package cn.dorlalin.rtc.zego.bean;

import java.util.List;

import json.JsonName;

public class SongKRCSegment {
    @JsonName("tags")
    private List<KRCSegment> tags;


    public SongKRCSegment() {
    }

    public List<KRCSegment> getTags() {
        return tags;
    }

    public void setTags(List<KRCSegment> tags) {
        this.tags = tags;
    }

}
