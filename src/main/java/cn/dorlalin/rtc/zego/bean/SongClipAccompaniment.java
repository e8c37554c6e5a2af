/*
 * Extends the accompaniment with clip data read from JSON: whether it is a clip, the prelude
 * length, the clip's begin and end, other segments and a share token ttl. Begin and end are kept
 * as raw numbers; nothing here checks that begin precedes end or derives a clip length from them.
 */
package cn.dorlalin.rtc.zego.bean;

import java.util.List;

import json.JsonName;

public class SongClipAccompaniment extends SongAccompaniment {

    /**
     * type: number
     * 是否为切片
     */
    @JsonName("is_clip")
    private int isClip;

    /**
     * type: number
     * 前奏时长
     */
    @JsonName("prelude_duration")
    private long preludeDuration;

    /**
     * type: number
     * 切片起始时间
     */
    @JsonName("segment_begin")
    private long segmentBegin;

    /**
     * type: number
     * 切片结束时间
     */
    @JsonName("segment_end")
    private long segmentEnd;

    /**
     * type: array
     * 其他片段
     */
    @JsonName("other_segments")
    private List<Segment> otherSegments;

    /**
     * type: number
     * 分享 token 过期时间
     */
    @JsonName("share_token_ttl")
    private long shareTokenTtl;


    /**
     * Returns the flag as a number, not a boolean; the class attaches no rule to its values.
     */
    public int getIsClip() {
        return isClip;
    }

    public long getPreludeDuration() {
        return preludeDuration;
    }

    public long getSegmentBegin() {
        return segmentBegin;
    }

    public long getSegmentEnd() {
        return segmentEnd;
    }

    public long getShareTokenTtl() {
        return shareTokenTtl;
    }

    public void setIsClip(int isClip) {
        this.isClip = isClip;
    }

    public void setPreludeDuration(long preludeDuration) {
        this.preludeDuration = preludeDuration;
    }

    public void setSegmentBegin(long segmentBegin) {
        this.segmentBegin = segmentBegin;
    }

    public void setSegmentEnd(long segmentEnd) {
        this.segmentEnd = segmentEnd;
    }

    public void setShareTokenTtl(long shareTokenTtl) {
        this.shareTokenTtl = shareTokenTtl;
    }

}
