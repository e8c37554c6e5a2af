// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which no registry serves.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

/**
 * The arguments of one ffmpeg command, in order.
 */
public class RxFFmpegCommandList extends ArrayList<String> {

    public RxFFmpegCommandList() {
        super();
    }

    public RxFFmpegCommandList append(String arg) {
        add(arg);
        return this;
    }

    /**
     * @param log false hides the ffmpeg banner
     */
    public String[] build(boolean log) {
        ArrayList<String> command = new ArrayList<>();
        command.add("ffmpeg");
        if (!log) {
            command.add("-hide_banner");
        }
        command.addAll(this);
        return command.toArray(new String[0]);
    }
}
