/*
 * Maps fixed asset names to CDN URLs for room effects, images and sounds, and plays the sound
 * ones. Three private helpers join a UrlConfig base, a subfolder, the name and an extension, and
 * every public getter is a single call to one of them. Getters run on each access and keep no
 * cache, so they use whatever UrlConfig returns at that moment. The sound methods pass their URL
 * to play, which streams it through a new MediaPlayer each time.
 */
package app.config2

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import app.url.UrlConfig

/**
 * 房间动效、默认图片和提示音的 CDN 地址。地址都挂在 UrlConfig 的资源前缀下：
 * SVGA 在 animation/android/，图片在 normalImg/，音效在 animation/common/sound/。
 */
object AppConfigHolder {

    /** Java callers and older Kotlin code reach the holder through this field. */
    @JvmField
    val instance: AppConfigHolder = this

    val config: AppConfigHolder
        @JvmName("config") get() = this

    fun getConfig(): AppConfigHolder = this

    /**
     * Example: svga("poke") gives the animation base followed by android/poke.svga. Names are
     * passed without an extension.
     */
    private fun svga(name: String): String = UrlConfig.getAnimationBaseUrl() + "android/" + name + ".svga"

    /**
     * No separator is added between base and name, so the result is well formed only if
     * getNormalImgBaseUrl already ends with one.
     */
    private fun image(name: String): String = UrlConfig.getNormalImgBaseUrl() + name + ".png"

    /**
     * Shares the animation base with svga and differs only in subfolder and extension.
     */
    private fun sound(name: String): String = UrlConfig.getAnimationBaseUrl() + "common/sound/" + name + ".mp3"

    // 头像、麦位
    val defaultAvatarUrl: String get() = image("default_avatar")
    val singIconUrl: String get() = svga("sing_icon")
    fun getMaleMicHaloUrl(): String = svga("mic_halo_male")
    fun getFemaleMicHaloUrl(): String = svga("mic_halo_female")
    fun getSpeakingEffectUrl(): String = svga("speaking_effect")
    fun getActiveSpeakingEffectUrl(): String = svga("speaking_effect_active")
    fun getMaleSvga(): String = svga("retract_live_male")
    fun getFemaleSvga(): String = svga("retract_live_female")
    fun getSvgaUrl(): String = svga("worship_bg")
    fun getPokeAnimUrl(): String = svga("poke")
    fun getRedPacketDress(): String = svga("red_packet_dress")

    // 相亲
    val svgUrl: String get() = svga("blind_heart_line")
    fun getBlindRuleUrl(): String = image("blind_rule")
    fun getBlindModeBg(): String = image("blind_mode_bg")
    fun getBlindIconLow(): String = image("blind_heart_low")
    fun getBlindIconMid(): String = image("blind_heart_mid")
    fun getBlindIconHigh(): String = image("blind_heart_high")

    // PK
    val pkStart: String get() = svga("pk_start")
    val async: String get() = svga("pk_tool_add")
    fun getDefaultPkAnimation(): String = svga("pk_default")
    fun getDefaultEliminateAnimation(): String = svga("pk_eliminate")
    fun getDefaultTauntAnimation(): String = svga("pk_taunt")
    fun getFailureSvgaUrl(): String = svga("pk_failure")

    /** 送礼面板惊喜奖励的图片 */
    fun getSurpriseUrl(): String = image("gift_surprise")

    /** 表情麦位动效 */
    object Companion {
        // This is a plain nested object that happens to be named Companion, not a companion
        // object, so Java callers still write AppConfigHolder.Companion.getFaceSvgaUrl(). It can
        // call the enclosing object's private svga.
        fun getFaceSvgaUrl(): String = svga("seat_face")
    }

    /** PK 结果状态图（胜、负、平、未参与） */
    object PkTextConfigCompanion {
        /**
         * Despite the Text suffix, all four return PNG image URLs.
         */
        fun winStatusText(): String = image("pk_status_win")
        fun loseStatusText(): String = image("pk_status_lose")
        fun drawStatusText(): String = image("pk_status_draw")
        fun neutralStatusText(): String = image("pk_status_neutral")
    }

    // 爵位升级提示音
    fun playKnightSound() = play(sound("noble_knight"))
    /**
     * Each tier changes only the file name. For example, noble_earl gives the animation base
     * followed by common/sound/noble_earl.mp3.
     */
    fun playViscountSound() = play(sound("noble_viscount"))
    fun playEarlSound() = play(sound("noble_earl"))
    fun playMarquisSound() = play(sound("noble_marquis"))
    fun playDukeSound() = play(sound("noble_duke"))
    fun playKingSound() = play(sound("noble_king"))
    fun playMonarchSound() = play(sound("noble_monarch"))
    fun playSuperSound() = play(sound("noble_super"))

    /**
     * Streams the sound once. The player is released when it finishes or fails, so calls do not
     * leak players; a new call does not stop one already playing.
     */
    private fun play(url: String) {
        // The player is held in no field, so only its own listeners or the catch block can release
        // it.
        val player = MediaPlayer()
        try {
            // Attributes have to be set before the player is prepared. This is why they come
            // first.
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            player.setDataSource(url)
            // Playback begins only after async preparation finishes, never inside play itself.
            player.setOnPreparedListener { it.start() }
            player.setOnCompletionListener { it.release() }
            // Returning true marks the error as handled, so the completion listener does not also
            // fire. The player is therefore released only once.
            player.setOnErrorListener { mp, _, _ -> mp.release(); true }
            player.prepareAsync()
        } catch (e: Exception) {
            // This catches synchronous failures such as a rejected data source. No listener will
            // run in that case, so the player is released here instead.
            Log.w("AppConfigHolder", "play $url", e)
            player.release()
        }
    }

    // 新人活跃礼物
    val rewardUrl: String get() = image("active_gift_reward")

    // PK
    fun getPkResult(): String = image("pk_match_record_bg")
    fun getBgImage(): String = image("pk_win_float_bg")
    fun getRandomMatchingIcon(): String = image("random_matching")

    // 礼物墙、荣誉
    fun getHeaderBgUrl(): String = image("gift_wall_header_bg")
    fun getMineIconUrl(): String = image("gift_wall_mine")
    fun giftCollectionSetUrl(): String = image("gift_collection_set")
    fun gloryBgUrl(): String = image("glory_bg")
    fun gloryEnterIconUrl(): String = image("glory_enter")

    // 宠物
    fun petChangeBgUrl(): String = image("pet_change_bg")
    fun petChangeTitleUrl(): String = image("pet_change_title")
    fun petChangeConfirmUrl(): String = image("pet_change_confirm")
    fun petChangeCloseUrl(): String = image("pet_change_close")
    fun petChangeImage(): String = image("pet_change")
    fun hiddenStateImage(): String = image("pet_state_hidden")
    fun shownStateImage(): String = image("pet_state_shown")

    // 稀有礼包
    fun getRareGiftPackIcon(): String = image("rare_gift_pack_entrance")
    fun rareGiftPackBgUrl(): String = image("rare_gift_pack_bg")
    fun rareGiftPackSuperLuckUrl(): String = image("rare_gift_pack_super_luck")
    fun rareGiftPackTimeBgUrl(): String = image("rare_gift_pack_time_bg")
    fun rareGiftPackContentBgUrl(): String = image("rare_gift_pack_content_bg")
    fun rareGiftPackRareIconUrl(): String = image("rare_gift_pack_rare")
    fun rareGiftPackTitleUrl(): String = image("rare_gift_pack_title")
    fun rareGiftPackDescBgUrl(): String = image("rare_gift_pack_desc_bg")

    // 心愿单
    fun getWishBgUrl(): String = image("wish_list_bg")
    fun getAssistanceBgUrl(): String = image("wish_assistance_bg")
    fun completedIconUrl(): String = image("wish_completed")

    // 高光时刻
    fun getHighlightTimeBgUrl(): String = image("highlight_time_bg")

    // 主播认证
    fun getJalveVelBackground(): String = image("anchor_auth_bg")
    fun getWatermarkUrl(): String = image("certification_watermark")

    // 契约规则
    fun getRuleImage1(): String = image("contract_rule_1")
    /**
     * Each rule getter differs only in its number. For example, getRuleImage3 gives the normalImg
     * base followed by contract_rule_3.png.
     */
    fun getRuleImage2(): String = image("contract_rule_2")
    fun getRuleImage3(): String = image("contract_rule_3")
    fun getRuleImage4(): String = image("contract_rule_4")
}
