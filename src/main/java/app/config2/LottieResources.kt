/*
 * Builds the full URLs of Lottie animation JSON files by appending a fixed relative path to the
 * base URL returned by UrlConfig.getAnimationBaseUrl(). The values live in a companion object, so
 * each string is computed once, when the companion is first initialized, and later changes to the
 * base URL are not picked up.
 */
package app.config2

import app.url.UrlConfig

interface LottieResources {
    companion object LottieUrls {
        /**
         * Only this path sits under common/; every other one here is under android/.
         */
        val lantaRenRedPacketUrl: String =
            UrlConfig.getAnimationBaseUrl() + "common/voice_room_list_red_packet.json"

        val manyTimesAnimUrl: String =
            UrlConfig.getAnimationBaseUrl() + "android/many_times_anim.json"

        val heartUrl: String =
            UrlConfig.getAnimationBaseUrl() + "android/heart_hg.json"

        val trendVoiceRecordUrl: String =
            UrlConfig.getAnimationBaseUrl() + "android/trend_voice_record.json"

        val activeAvatarUrl: String =
            UrlConfig.getAnimationBaseUrl() + "android/active_avatar_play.json"

        val dataMessageAlertUrl: String =
            UrlConfig.getAnimationBaseUrl() + "android/data_message_alert.json"

        val lottieCardVoicePlayUrl: String =
            UrlConfig.getAnimationBaseUrl() + "android/lottie_card_voice_play.json"

        val privaZoWaveUrl: String =
            UrlConfig.getAnimationBaseUrl() + "android/room_guide_wave.json"

        val voiceRecordDataUrl: String =
            UrlConfig.getAnimationBaseUrl() + "android/voice_record_data.json"

        val voiceRecordDataWhiteUrl: String =
            UrlConfig.getAnimationBaseUrl() + "android/voice_record_data_white.json"

        val voiceRecordDataYellowUrl: String =
            UrlConfig.getAnimationBaseUrl() + "android/voice_record_data_yellow.json"
    }
}
