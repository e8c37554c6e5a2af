/*
 * Colours brace-marked keywords in a text view with the font colour from a per-type config, then
 * loads that config's icon as the view's left compound drawable. Configs come from an HTTP fetch
 * cached in a list, and findConfig starts that fetch whenever the list is empty. If the fetch has
 * not finished, the lookup gives null and every segment gets the default colour.
 */
package lantaren.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.peanut.module.user.profile.config.HighligthTimeConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.ConfigManager
import listener.DrawableTarget
import http.HttpClient
import ui2.blankOptions
import ui2.dpToPx
import ui2.getAppColor
import ui2.parseColorOrZero

object TextHighlighter {

    private var configs: ArrayList<HighligthTimeConfig> = arrayListOf()

    fun highlightText(type: String?, text: String?, textView: TextView, size: Int = dpToPx(15)) {
        if (text == null) return

        val config = findConfig(type)
        val builder = SpanBuilder()

        // Words written in braces get the configured font colour, everything else the default colour
        val keywords = Regex("\\{(.*?)\\}").findAll(text).map { it.groupValues[1] }.toList()
        // For "a {b} c" the regex yields keywords ["b"] and the split yields "a ", "b", " c", so
        // only "b" takes the config colour.
        val strings = text.split("{", "}")

        strings.forEach { string ->
            builder.append(string)
            if (keywords.contains(string)) {
                // Without a matching config or a font value, the keyword keeps the default colour.
                val color = config?.font?.let {
                    it.parseColorOrZero()
                } ?: getAppColor(R.color.color_ffe4ba)
                builder.setForegroundColor(color)
            }
            else {
                builder.setForegroundColor(getAppColor(R.color.color_ffe4ba))
            }
        }
        textView.text = builder.build()
        // The icon comes from the same config and is set by DrawableSizeTarget once the image has
        // loaded.
        ImageLoaderHolder.instance.loadWithCallback(textView.context, config?.icon, blankOptions(), DrawableSizeTarget(size, textView))
    }

    @SuppressLint("CheckResult")
    fun loadConfigs() {
        val response = HttpClient.getInstance().get(ConfigManager.getHighLightTimeUrl(), hashMapOf(), String::class.java)
        response.subscribe({
            // Each successful fetch replaces the whole list, while a failed one leaves it
            // unchanged.
            configs = Gson().fromJson(it, object : TypeToken<ArrayList<HighligthTimeConfig>>() {}.type)
        }, {})
    }

    fun findConfig(type: String?): HighligthTimeConfig? {
        // While the list is empty, each lookup starts another fetch and returns null unless that
        // fetch has already filled the list.
        if (configs.isEmpty()) loadConfigs()
        configs.forEach {
            if (it.type == type) {
                return it
            }
        }
        return null
    }

    private class DrawableSizeTarget(private val size: Int, private val textView: TextView) : DrawableTarget() {
        override fun onDrawableReady(drawable: Drawable) {
            drawable.bounds = Rect(0, 0, size, size)
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }
}
