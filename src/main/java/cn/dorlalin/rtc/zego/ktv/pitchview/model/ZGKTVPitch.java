/*
 * Model for a pitch response read from the JSON keys code, message and data, where data carries a
 * list of timed pitch entries.
 */
package cn.dorlalin.rtc.zego.ktv.pitchview.model;

import java.util.List;

import json.JsonField;

public class ZGKTVPitch {

    /**
     * ZegoPitchViewHelper reads the pitch list only when this is 0.
     */
    @JsonField("code")
    private int code;

    @JsonField("message")
    private String message;

    @JsonField("data")
    private DataModel data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        this.data = data;
    }

    public static class DataModel {
        /**
         * May be absent after parsing; the helper then returns an empty list.
         */
        @JsonField("pitch")
        private List<PitchModel> pitch;

        /**
         * One timed pitch: its end is beginTime plus duration, in the same time unit as the window
         * passed to ZegoPitchViewHelper.parsePitch.
         */
        public static class PitchModel {
            @JsonField("begin_time")
            private long beginTime;

            @JsonField("duration")
            private long duration;

            @JsonField("value")
            private int value;

            public long getBeginTime() {
                return beginTime;
            }

            public long getDuration() {
                return duration;
            }

            public int getValue() {
                return value;
            }

            public void setBeginTime(long beginTime) {
                this.beginTime = beginTime;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        public List<PitchModel> getPitch() {
            return pitch;
        }

        public void setPitch(List<PitchModel> pitch) {
            this.pitch = pitch;
        }
    }
}
