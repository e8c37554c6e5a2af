package app.config2

import app.url.UrlConfig

/**
 * 各页面背景、图标等运营图片的 CDN 地址，都挂在 UrlConfig 的普通图片前缀（normalImg/）下。
 */
object ConfigHolder {

    /** Older Kotlin code reaches the holder through these. */
    val instance: ConfigHolder get() = this

    val config: ConfigHolder get() = this

    private fun image(name: String): String = UrlConfig.getNormalImgBaseUrl() + name + ".png"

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
    fun getRuleImage2(): String = image("contract_rule_2")
    fun getRuleImage3(): String = image("contract_rule_3")
    fun getRuleImage4(): String = image("contract_rule_4")
}
