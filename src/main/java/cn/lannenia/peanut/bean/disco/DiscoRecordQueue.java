/*
 * Implements Game for a disco record by reporting the fixed type DISCOS_DANCE and turning its int
 * fields into booleans. on() is true only when status is 1, and bgMusicOpen() only when
 * music_status is 1.
 */
package cn.lannenia.peanut.bean.disco;

public class DiscoRecordQueue implements Game {

    public long end_time;
    public long discos_record_id;
    public long start_time;

    //1 播放背景音乐 0为不播放, 默认值 1
    public int music_status = 1;

    //1 表示开播 其他表示未开播
    public int status;
    public boolean queue_source;

    /**
     * Sets only status; the times and record id stay 0, queue_source stays false, and music_status
     * keeps its default of 1.
     */
    public DiscoRecordQueue(int status) {
        this.status = status;
    }

    @Override
    public String gameType() {
        return "DISCOS_DANCE";
    }

    @Override
    public boolean on() {
        return status == 1;
    }

    @Override
    public long getGameRecordId() {
        return discos_record_id;
    }

    @Override
    public long getUid() {
        // Always 0, since this type has no uid field to report.
        return 0;
    }

    @Override
    public boolean bgMusicOpen() {
        return music_status == 1;
    }

    @Override
    public long getGameEndTime() {
        return end_time;
    }

}
