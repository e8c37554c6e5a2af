// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which no registry serves.
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;

/**
 * Runs ffmpeg commands. This stand-in has no ffmpeg build: every command fails at once with an
 * error, so callers take their fallback path (e.g. upload the original file).
 */
public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.error(new UnsupportedOperationException("ffmpeg is not available"));
    }
}
