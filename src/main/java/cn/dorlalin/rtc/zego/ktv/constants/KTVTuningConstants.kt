/*
 * Maximums and default progress values for three tuning controls; the tone default of 12 sits at
 * half its maximum of 24.
 */
package cn.dorlalin.rtc.zego.ktv.constants

object KTVTuningConstants {

    //最大
    const val ACCOMPANIMENT_MAX = 200

    /**
     * 默认进度值
     * */
    const val ACCOMPANIMENT_DEFAULT_PROGRESS = 60

    /**
     * 人声
     * */
    const val HUMAN_VOICE_MAX = 200

    /**
     * 默认进度值
     * */
    const val HUMAN_VOICE_DEFAULT_PROGRESS = 126

    /**
     * 声调
     * */
    const val TONE_SANDHI_MAX = 24

    /**
     * 默认进度值
     * */
    const val TONE_SANDHI_DEFAULT_PROGRESS = 12


}
