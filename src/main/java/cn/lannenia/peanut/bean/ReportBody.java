/*
 * Builds a report request for one reported uid, with a type, a reason, screenshot paths and an
 * optional Addition that any of its setters creates on first use. checkParams gates submission.
 * merge folds another body for the same uid into this one and keeps the current values wherever
 * the other body has none. While Addition is absent, its getters return an empty string or zero.
 */
package cn.lannenia.peanut.bean;

import android.text.TextUtils;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 举报请求参数
 */
public class ReportBody {

    private String reported_uid;
    private String reason;
    private long report_type;
    private List<String> snapshot;//截图
    private Addition addition;
    /**
     * When true, checkParams requires a non-null snapshot list.
     */
    private boolean must_shot = false;


    public ReportBody(String uid, boolean mustShot) {
        reported_uid = uid;
        must_shot = mustShot;
    }

    /**
     * Fails on an empty uid or a type of 0; otherwise it passes unless a screenshot is required
     * and none is set. For example, uid "9", type 3, must_shot true and snapshot null gives false,
     * while setting any list, even an empty one, gives true.
     */
    public boolean checkParams() {
        if (TextUtils.isEmpty(reported_uid) || report_type == 0) {
            return false;
        }
        return !must_shot || snapshot != null;
    }

    public String getAnti_uid() {
        return reported_uid;
    }

    public String getFeedbackType() {
        return addition == null ? "" : addition.feedback_type;
    }

    public long getLiveRecodeId() {
        return addition == null ? 0 : addition.live_record_id;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getShots() {
        return snapshot;
    }

    public long getTrendId() {
        return addition == null ? 0 : addition.trend_id;
    }

    public long getType() {
        return report_type;
    }

    public long getLantaRenId() {
        return addition == null ? 0 : addition.voice_room_id;
    }

    /**
     * Does nothing for null or for a different uid. Scalar fields copy over only when the other
     * body's value is non-empty, non-zero or positive, so a zero trend id never clears an existing
     * one.
     */
    public void merge(ReportBody temp) {
        if (temp == null) return;
        if (!TextUtils.equals(temp.getAnti_uid(), getAnti_uid())) return;
        if (!TextUtils.isEmpty(temp.getReason())) {
            setReason(temp.getReason());
        }
        if (temp.getType() != 0) {
            setType(temp.getType());
        }
        if (!TextUtils.isEmpty(temp.getFeedbackType())) {
            setFeedbackType(temp.getFeedbackType());
        }
        if (temp.getTrendId() > 0) {
            setTrendId(temp.getTrendId());
        }
        if (temp.getLiveRecodeId() > 0) {
            setLiveRecodeId(temp.getLiveRecodeId());
        }
        if (temp.getLantaRenId() > 0) {
            setLantaRenId(temp.getLantaRenId());
        }
        List<String> shots = temp.getShots();
        //去重
        if (shots != null) {
            // Both lists are sorted in place, so the callers' own list objects are reordered too.
            Collections.sort(shots);
        }
        if (getShots() != null) {
            Collections.sort(getShots());
        }
        if (shots != null && getShots() != null) {
            // Equal sorted JSON means the same paths. A list [b, a] here and [a, b] in the other
            // both become [a, b], and nothing changes. Otherwise, other [c] with this [a] becomes
            // [c, a]. When only the other body has shots, its list is adopted as is.
            if (TextUtils.equals(JsonUtils.toJson(shots),
                    JsonUtils.toJson(getShots()))) {
                return;
            }
            List<String> merged = new ArrayList<>(shots);
            merged.addAll(getShots());
            setShots(merged);
        } else if (shots != null) {
            setShots(shots);
        }
    }

    public void setAntiUid(String uid) {
        reported_uid = uid;
    }

    public void setFeedbackType(String code) {
        if (addition == null) {
            addition = new Addition();
        }
        addition.feedback_type = code;
    }

    public void setLiveRecodeId(long liveId) {
        if (addition == null) {
            addition = new Addition();
        }
        addition.live_record_id = liveId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShots(String... paths) {
        // Wraps the array as a fixed-size list, which supports sorting but not adding.
        snapshot = Arrays.asList(paths);
    }

    public void setShots(List<String> shots) {
        snapshot = shots;
    }

    public void setTrendId(long trendId) {
        if (addition == null) {
            addition = new Addition();
        }
        addition.trend_id = trendId;
    }

    public void setType(long type) {
        report_type = type;
    }

    public void setLantaRenId(long voiceId) {
        if (addition == null) {
            addition = new Addition();
        }
        addition.voice_room_id = voiceId;
    }

    public class Addition {
        public String chat_msg;//聊天记录
        public long trend_id;
        public long live_record_id;
        public long voice_room_id;
        public String feedback_type;
    }
}
