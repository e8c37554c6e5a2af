package app.config2

import app.url.UrlConfig

interface LottieResources {
    /**
     * Each URL is built once, when this companion is first used, from animationBaseUrl at that
     * moment. A later change to the base URL is not picked up.
     */
    companion object LottieUrls {
        /**
         * This one sits under the "common/" path. All the others use "android/".
         */
        val lantaRenRedPacketUrl: String =
            UrlConfig.animationBaseUrl + "common/voice_room_list_red_packet.json"

        val manyTimesAnimUrl: String =
            UrlConfig.animationBaseUrl + "android/many_times_anim.json"

        val heartUrl: String =
            UrlConfig.animationBaseUrl + "android/heart_hg.json"

        val trendVoiceRecordUrl: String =
            UrlConfig.animationBaseUrl + "android/trend_voice_record.json"

        val activeAvatarUrl: String =
            UrlConfig.animationBaseUrl + "android/active_avatar_play.json"

        val dataMessageAlertUrl: String =
            UrlConfig.animationBaseUrl + "android/data_message_alert.json"

        val lottieCardVoicePlayUrl: String =
            UrlConfig.animationBaseUrl + "android/lottie_card_voice_play.json"

        val privaZoWaveUrl: String =
            UrlConfig.animationBaseUrl + "android/room_guide_wave.json"

        val voiceRecordDataUrl: String =
            UrlConfig.animationBaseUrl + "android/voice_record_data.json"

        val voiceRecordDataWhiteUrl: String =
            UrlConfig.animationBaseUrl + "android/voice_record_data_white.json"

        val voiceRecordDataYellowUrl: String =
            UrlConfig.animationBaseUrl + "android/voice_record_data_yellow.json"
    }
}
