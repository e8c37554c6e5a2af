/*
 * Holds one parsed lyric line: its timeline as start and duration, its full text, and a
 * per-character list of WordInfo entries.
 */
package cn.dorlalin.rtc.zego.ktv.lyric.model;

import java.util.List;

/**
 * 用于解析过后的歌词数据的封装，形如下面的描述，每一句里包含很多个字
 * start、duration 描述一句歌词的是时间轴
 * <p>
 * "content":"白衣苍狗欲加之罪何患无辞浮云苍狗飘渺不定山雨欲来更怒清风",
 */
public class LineInfo {

    // 每一句的开始时间
    public long start;
    // 每一句的持续时间
    public long duration;
    // 歌词的具体文字
    public String content;

    public String tagChangedTip;

    // 具体到每一个字的属性
    public List<WordInfo> words;

    /**
     * Prints only content, start and duration; words and tagChangedTip are left out.
     */
    public String toString() {
        return "LineInfo{" +
                "content='" + content + '\'' +
                ", start=" + start +
                ", duration=" + duration +
                '}';
    }

}
