// Stands in for the NERtc SDK's constants: only the audio profiles the room sets.
package com.netease.lava.nertc.sdk;

public class NERtcConstants {
    public static class AudioProfile {
        public static final int HIGH_QUALITY = 5;
        public static final int HIGH_QUALITY_STEREO = 6;
    }
}
