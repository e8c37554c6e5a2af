/*
 * Turns a pitch response into MusicPitch lists, either complete or clipped to a time window, and
 * provides a builder for the pitch view's colour settings. The complete form copies each non-null
 * entry unchanged. The windowed form keeps only the entries that overlap the window and trims
 * their start and length to fit it. parseAccompanimentClipPitch first moves the play position into
 * the window's coordinates. A response with a non-zero code or missing data gives an empty list,
 * not null.
 */
package cn.dorlalin.rtc.zego.ktv.pitchview;

import android.graphics.Color;

import cn.dorlalin.rtc.zego.ktv.pitchview.model.MusicPitch;
import cn.dorlalin.rtc.zego.ktv.pitchview.model.ZGKTVPitch;

import java.util.ArrayList;
import java.util.List;

public class ZegoPitchViewHelper {

    public static List<MusicPitch> parseAccompanimentClipPitch(long currentPlayTime, long accompanimentDuration,
                                                               long seekTime, long beginTime, ZGKTVPitch pitch) {

        // The window runs from play position plus seek minus clip begin up to accompaniment length
        // minus clip begin; e.g. play 1000, seek 2000, begin 500, duration 10000 gives the window
        // 2500 to 9500.
        return parsePitch(currentPlayTime + seekTime - beginTime, accompanimentDuration - beginTime, pitch);
    }

    public static List<MusicPitch> parsePitch(long beginTime, long endTime, ZGKTVPitch pitch) {

        List<MusicPitch> updatedMusicPitches = new ArrayList<>();

        // Only code 0 with a present data object and pitch list is read; in any other case the
        // empty list is returned.
        if (pitch != null && pitch.getCode() == 0 && pitch.getData() != null && pitch.getData().getPitch() != null) {
            for (ZGKTVPitch.DataModel.PitchModel pitchModel : pitch.getData().getPitch()) {
                // An entry is kept only if it ends strictly after beginTime and starts strictly
                // before endTime, so touching edges are dropped; e.g. begin 100, duration 50 with
                // beginTime 150 ends at 150 and is skipped.
                if (pitchModel != null &&
                        (pitchModel.getBeginTime() + pitchModel.getDuration()) > beginTime &&
                        (pitchModel.getBeginTime() < endTime)) {
                    // 数据在开始时间节点之后，才取范围内的歌词
                    long newPitchModelBeginTime = pitchModel.getBeginTime();
                    long newPitchModelDuration = pitchModel.getDuration();
                    // Trims the front of an entry that starts before the window, e.g. begin 100,
                    // duration 200, beginTime 150 becomes begin 150, duration 150.
                    if (newPitchModelBeginTime < beginTime) {
                        // 此句歌词的起始时间，修改为 beginTime
                        newPitchModelDuration = newPitchModelDuration - (beginTime - newPitchModelBeginTime);
                        newPitchModelBeginTime = beginTime;
                    }
                    // Trims the tail after the start is fixed, e.g. begin 150, duration 150 with
                    // endTime 200 becomes duration 50.
                    if ((newPitchModelBeginTime + newPitchModelDuration) > endTime) {
                        // 此句歌词的结束时间，大于 endTime，修改为 endTime - newPitchModelBeginTime
                        newPitchModelDuration = endTime - newPitchModelBeginTime;
                    }
                    // The pitch value is copied unchanged, and entries keep their input order.
                    updatedMusicPitches.add(new MusicPitch(newPitchModelBeginTime, newPitchModelDuration, pitchModel.getValue()));
                }
            }
        }

        return updatedMusicPitches;
    }

    /**
     * Same guard as the windowed form but with no filtering or trimming, so times are copied as
     * they are.
     */
    public static List<MusicPitch> parsePitch(ZGKTVPitch pitch) {
        List<MusicPitch> musicPitches = new ArrayList<>();
        if (pitch != null && pitch.getCode() == 0 && pitch.getData() != null && pitch.getData().getPitch() != null) {
            for (ZGKTVPitch.DataModel.PitchModel pitchModel : pitch.getData().getPitch()) {
                if (pitchModel != null) {
                    musicPitches.add(new MusicPitch(pitchModel.getBeginTime(), pitchModel.getDuration(), pitchModel.getValue()));
                }
            }
        }
        return musicPitches;
    }

    public static ZegoPitchViewUIConfigBuilder getConfigBuilder() {
        return new ZegoPitchViewUIConfigBuilder();
    }

    /**
     * Each setter stores one colour int and returns this for chaining; any colour left unset keeps
     * the default it is declared with.
     */
    public static class ZegoPitchViewUIConfigBuilder {
        private int standardPitchColor = Color.parseColor("#FF5D3B94");
        private int hitPitchColor = Color.parseColor("#FF3751");
        private int pitchIndicatorColor = Color.parseColor("#FFFFFF");
        private int staffColor = Color.parseColor("#33FFFFFF");
        private int verticalLineColor = Color.parseColor("#FFA87BF1");
        private int scoreTextColor = Color.parseColor("#FFFFFF");

        public ZegoPitchViewUIConfigBuilder() {

        }

        /**
         * Each call creates a new config from the current values, so later setter calls don't
         * change configs that were already built.
         */
        public ZegoPitchViewUIConfig build() {
            ZegoPitchViewUIConfig config = new ZegoPitchViewUIConfig();
            config.setStandardPitchColor(standardPitchColor);
            config.setHitPitchColor(hitPitchColor);
            config.setPitchIndicatorColor(pitchIndicatorColor);
            config.setStaffColor(staffColor);
            config.setVerticalLineColor(verticalLineColor);
            config.setScoreTextColor(scoreTextColor);
            return config;
        }

        public ZegoPitchViewUIConfigBuilder setHitPitchColor(int hitPitchColor) {
            this.hitPitchColor = hitPitchColor;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setPitchIndicatorColor(int pitchIndicatorColor) {
            this.pitchIndicatorColor = pitchIndicatorColor;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setScoreTextColor(int scoreTextColor) {
            this.scoreTextColor = scoreTextColor;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setStaffColor(int staffColor) {
            this.staffColor = staffColor;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setStandardPitchColor(int standardPitchColor) {
            this.standardPitchColor = standardPitchColor;
            return this;
        }

        public ZegoPitchViewUIConfigBuilder setVerticalLineColor(int verticalLineColor) {
            this.verticalLineColor = verticalLineColor;
            return this;
        }
    }
}
