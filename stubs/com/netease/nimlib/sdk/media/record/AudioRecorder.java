// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

/** Records the microphone into a file (AAC or AMR) through MediaRecorder. */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private long duration;

    /** @param maxDuration seconds */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType != null ? recordType : RecordType.AAC;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    @SuppressWarnings("deprecation")
    public void startRecord() {
        if (recorder != null) {
            return;
        }
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "nim/audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            if (maxDuration > 0) {
                mediaRecorder.setMaxDuration(maxDuration * 1000);
            }
            mediaRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stop();
                    callback.onRecordReachedMaxTime(maxDuration);
                }
            });
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.release();
            file.delete();
            callback.onRecordFail();
            return;
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        duration = 0;
        callback.onRecordStart(file, recordType);
    }

    /** Ends the recording: cancel drops the file, otherwise it is handed over as a success. */
    public void completeRecord(boolean cancel) {
        boolean recorded = stop();
        if (cancel) {
            if (file != null) {
                file.delete();
            }
            callback.onRecordCancel();
        } else {
            handleEndRecord(recorded, 0);
        }
    }

    /** Reports the finished file, e.g. after the maximum length was reached (duration in seconds as fallback). */
    public void handleEndRecord(boolean isSuccess, int duration) {
        stop();
        long length = this.duration > 0 ? this.duration : duration * 1000L;
        if (isSuccess && file != null && file.exists() && file.length() > 0) {
            callback.onRecordSuccess(file, length, recordType);
        } else {
            callback.onRecordFail();
        }
    }

    public int getCurrentRecordMaxAmplitude() {
        try {
            return recorder != null ? recorder.getMaxAmplitude() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private boolean stop() {
        MediaRecorder mediaRecorder = recorder;
        if (mediaRecorder == null) {
            return duration > 0;
        }
        recorder = null;
        duration = SystemClock.elapsedRealtime() - startTime;
        boolean ok = true;
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            ok = false;
        }
        mediaRecorder.release();
        return ok;
    }
}
