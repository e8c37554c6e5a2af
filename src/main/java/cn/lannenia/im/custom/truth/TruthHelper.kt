/*
 * Helpers for truth-or-dare messages: the two game type constants, an icon lookup by type, and a
 * title builder that formats a string resource with user names and paints those names in COLOR.
 */
package cn.lannenia.im.custom.truth

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.annotation.DrawableRes

import cn.lannenia.im.R

import app.util.AppUtils

/**
 * 真心话类型
 */
const val TYPE_GAME_ZXH = 1

/**
 * 大冒险类型
 */
const val TYPE_GAME_DMX = 2

const val COLOR = "#66e8e4"

@DrawableRes
fun fetchGameIconByType(type: Int?): Int {
    // Any value other than TYPE_GAME_ZXH, including null and TYPE_GAME_DMX, falls through to the
    // dmx icon.
    return when (type) {
        TYPE_GAME_ZXH -> R.drawable.truth_icon_zxh
        else -> R.drawable.truth_icon_dmx
    }
}

/**
 *
 * @param name 提问的用户名
 * @param to_name 被回答问题的用户名
 * @param from_me 是否从自己身上发出请求
 */
fun getGameTitleStr(name: String? = "", to_name: String? = "", from_me: Boolean = false): SpannableStringBuilder {
    // Someone else's request uses ask_other with both names; the current user's own request uses
    // ask_u with only the asker's name.
    if (!from_me) {
        val builder = SpannableStringBuilder(AppUtils.getFormattedString(R.string.ask_other, name, to_name))
        if (!name.isNullOrEmpty()) {
            // The span runs from index 0 over name's length, so the ask_other text is expected to
            // begin with the asker's name.
            builder.setSpan(ForegroundColorSpan(Color.parseColor(COLOR)), 0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (!to_name.isNullOrEmpty()) {
            // The search starts after the asker's name so a receiver name contained in it is not
            // matched there, e.g. name "Ann" and to_name "An" search from index 3, not 0.
            val start = builder.indexOf(to_name, name?.length ?: 0)
            builder.setSpan(ForegroundColorSpan(Color.parseColor(COLOR)), start, start + to_name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return builder
    } else {
        val builder = SpannableStringBuilder(AppUtils.getFormattedString(R.string.ask_u, name))
        if (!name.isNullOrEmpty()) {
            builder.setSpan(ForegroundColorSpan(Color.parseColor(COLOR)), 0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
