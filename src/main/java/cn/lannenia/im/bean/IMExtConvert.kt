/*
 * Looks up each tag string in TagConfigManager and copies the matching resource settings into an
 * IMExtension. Friend-tag configs are gathered into a list. Dress-up configs fill the avatar
 * frame, colorful nickname, chat bubble and tail-light fields according to their resource type.
 * Tags with no config are skipped, and a later tag overwrites any field set by an earlier one.
 */
package cn.lannenia.im.bean

import android.text.TextUtils
import com.lannenia.work.bean.DressUpConfig
import com.lannenia.work.bean.IResConfig
import com.lannenia.work.bean.MakeFriendsTagBean
import app.config3.TagConfigManager

/**
 * 将Cdn res配置转成IM Extension
 */
object IMExtConvert {
    /**
     * The extension is changed in place, and extension.tags is always reassigned at the end, so it
     * becomes null when no friend-tag config matched, even if it held a value before.
     */
    fun convert(cdnTags: List<String>, extension: IMExtension) {
        // Stays null unless at least one tag config is found
        var list: MutableList<MakeFriendsTagBean>? = null
        cdnTags.forEach { tag ->
            TagConfigManager.getConfig(tag)?.let { resConfig ->
                val resType = resConfig.getResType()
                when {
                    resConfig is MakeFriendsTagBean -> {
                        if (list == null) {
                            list = ArrayList()
                        }
                        list?.add(resConfig)
                        when {
                            // TextUtils.equals accepts a null resType, which then simply fails to
                            // match.
                            TextUtils.equals(resType, "WEALTH") -> {
                                extension.icmbg = resConfig.income_bg_icon
                            }
                        }
                    }
                    resConfig is DressUpConfig -> {
                        when (resType) {
                            "AVATAR_DRESS" -> { // 头像框
                                // The SVGA animation URL takes priority, and the static icon URL
                                // is used only when the animation URL is null or empty.
                                extension.ad = if (resConfig.svga_anim_url.isNullOrEmpty()) {
                                    resConfig.icon_url
                                } else {
                                    resConfig.svga_anim_url
                                }
                            }
                            "COLORFUL_NICK_NAME" -> { // 靓号
                                extension.cf_n = resConfig.user_colorful_nick_name_dto
                            }
                            "CHAT_BUBBLE" -> { // 聊天气泡
                                extension.bubble_a = resConfig.icon_url_android
                                extension.bubble_i = resConfig.icon_url_ios
                            }
                            "TAIL_LIGHT" -> { // 拖尾
                                extension.tlw = resConfig.width
                                extension.tlh = resConfig.height
                                extension.tl = if (resConfig.svga_anim_url.isNullOrEmpty()) resConfig.icon_url else resConfig.svga_anim_url
                            }
                        }
                    }
                }
            }
        }
        extension.tags = list
    }
}
