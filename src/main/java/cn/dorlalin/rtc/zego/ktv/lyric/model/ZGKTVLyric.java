/*
 * Holds lyric data that Gson builds from JSON, with each field bound to the key named in its
 * SerializedName annotation. The top level carries an offset, an lrc-format text and a list of
 * lines. Each line carries its start, duration, text and a list of words, and each word carries
 * its own offset, duration and text. Setters let code change the offset, the lrc text, the format
 * flag and each line's tip after parsing.
 */
package cn.dorlalin.rtc.zego.ktv.lyric.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ZGKTVLyric {

    @SerializedName(value = "krc_format_offset")
    private long krcFormatOffset;
    @SerializedName(value = "lrc_format")
    private String lrcFormat;

    @SerializedName(value = "lines")
    private List<LyricSingleLineModel> lines;

    //MARK: - public
    public long getKrcFormatOffset() {
        return krcFormatOffset;
    }
    public List<LyricSingleLineModel> getLines() {
        return lines;
    }
    public String getLrcFormat() {
        return lrcFormat;
    }

    /**
     * Reports the flag exactly as last set; it is not derived from krcFormatOffset or lrcFormat.
     */
    public boolean isHasKrcFormat() {
        return hasKrcFormat;
    }

    public void setHasKrcFormat(boolean hasKrcFormat) {
        this.hasKrcFormat = hasKrcFormat;
    }

    /**
     * Starts false and changes only through setHasKrcFormat; unlike the fields above it has no SerializedName
     * key.
     */
    private boolean hasKrcFormat = false;

    //MARK: - 单词
    public static class LyricWordsModel {
        @SerializedName(value = "duration")
        private long duration;
        @SerializedName(value = "offset")
        private long offset;
        @SerializedName(value = "word")
        private String word;
        //MARK: - public
        public long getDuration() {
            return duration;
        }
        public long getOffset() {
            return offset;
        }
        public String getWord() {
            return word;
        }
    }

    //MARK: - 歌词段
    public static class LyricSingleLineModel {
        @SerializedName(value = "begin_time")
        private long beginTime;
        @SerializedName(value = "content")
        private String content;
        @SerializedName(value = "duration")
        private long duration;

        private long endTime;
        private String tagChangedTip;

        /**
         * tagChangedTip has no SerializedName key, so it stays null until this setter runs.
         */
        public void setTagChangedTip (String tagChangedTip) {
            this.tagChangedTip = tagChangedTip;
        }

        /**
         * Gson leaves this list null when the JSON has no words key, so callers of getWords must
         * handle null.
         */
        @SerializedName(value = "words")
        private List<LyricWordsModel> words;
        //MARK: - public
        public long getBeginTime() {
            return beginTime;
        }
        public String getContent() {
            return content;
        }
        public long getDuration() {
            return duration;
        }
        // 结束时间由开始时间与持续时间算出
        public long getEndTime() {
            // For example, beginTime 1000 and duration 2500 give 3500; the sum is recomputed on
            // each call, so it always follows the parsed values.
            return beginTime + duration;
        }

        public String getTagChangedTip() {
            return tagChangedTip;
        }

        public List<LyricWordsModel> getWords() {
            return words;
        }
    }

    public void setKrcFormatOffset(long krcFormatOffset) {
        this.krcFormatOffset = krcFormatOffset;
    }
    public void setLrcFormat(String lrcFormat) {
        this.lrcFormat = lrcFormat;
    }
}
