/*
 * Describes one timed lyric segment by start and end values read from JSON, plus tags and two
 * public flags; two segments count as equal when start and end match, whatever their tags or
 * flags.
 */
package cn.dorlalin.rtc.zego.bean;

import java.util.List;

import json.JsonName;

public class KRCSegment {
    /**
     * 起始时间
     */
    @JsonName("start")
    private long start;

    /**
     * 结束时间
     */
    @JsonName("end")
    private long end;

    /**
     * 标签
     */
    private List<String> tags;


    public boolean robed;
    public boolean next_tip;

    public KRCSegment() {
    }

    /**
     * Compares only start and end, so it stays consistent with hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KRCSegment)) return false;
        KRCSegment segment = (KRCSegment) o;
        if (start != segment.start) return false;
        return end == segment.end;
    }

    public long getBegin() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR of its high and low halves, then combines the two
        // with the usual factor 31.
        int result = (int) (start ^ (start >>> 32));
        result = 31 * result + (int) (end ^ (end >>> 32));
        return result;
    }

    /**
     * Gives end minus start, e.g. 1000 to 3500 yields 2500; the result is negative if end is
     * before start.
     */
    public long segmentDuration() {
        return end - start;
    }

    public void setBegin(long begin) {
        this.start = begin;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "start:" + start + "->end:" + end +",duration="+(end-start);
    }
}
