/*
 * Binds the user's own pretty numbers. Each row shows a source icon, the number and an expiry
 * line, and registers the renew text for the adapter's child-click handling. Expiry compares the
 * current time with expire_time. NOBLE numbers are never greyed and show a fixed noble hint
 * instead of a date.
 */
package cn.lannenia.peanut.module.pretty.adapter

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoaderHolder
import app.timeutil.DateTimeUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.pretty.MineValviTraBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.utils.StringUtils2
import ui2.getAppColor
import ui2.getString2

class MineValviTraAdapter : BaseQuickAdapter<MineValviTraBean, DefaultViewHolder>(R.layout.item_pretty_num_mine) {
    override fun convert(helper: DefaultViewHolder, item: MineValviTraBean?) {
        // A null item returns before binding, leaving the row's earlier content in place.
        item ?: return
        bindItem(helper, item)
        bindRenewClick(helper)
    }

    /**
     * grey 为置灰样式；scheme 为 0 时使用渐变着色，非 0 时使用纯色。
     */
    fun TextView.styleText(grey: Boolean, scheme: Int = 0) {
        if (grey) {
            if (scheme == 0) {
                // A shader takes over from the text color when drawing, so the gradient left from
                // a recycled row must be cleared before the grey color can show.
                paint.shader = null
            }
            setTextColor(R.color.color_8f8f8f.getAppColor())
        } else if (scheme == 0) {
            // The gradient width is estimated as textSize times character count. For example, 40px
            // text with 8 digits spans 320px, and CLAMP holds the end color beyond that.
            paint.shader = LinearGradient(
                0f, 0f, paint.textSize * text.length, 0f,
                R.color.color_ff30e2.getAppColor(),
                R.color.color_8c01ff.getAppColor(),
                Shader.TileMode.CLAMP
            )
        } else {
            setTextColor(R.color.color_4b0092.getAppColor())
        }
    }


    fun bindRenewClick(helper: DefaultViewHolder) {
        helper.addOnClickListener(R.id.renewValviTraTxt)
    }

    fun bindItem(helper: DefaultViewHolder, item: MineValviTraBean) {
        val sourceIv = helper.getView<ImageView>(R.id.valviTraSourceIv)
        ImageLoaderHolder.getInstance().load(sourceIv.context, sourceIv, item.icon)
        helper.setGone(R.id.renewValviTraTxt, "NORMAL" == item.source)
        // This is the time elapsed since expiry. If expiry was 1000 ms ago, the value is 1000 and
        // counts as expired. A null expire_time gives the current time, so it also counts as
        // expired.
        val now = System.currentTimeMillis() - (item.expire_time ?: 0L)
        val isNoble = "NOBLE" == item.source
        val isExpired = now >= 0
        helper.getView<TextView>(R.id.valviTraTxt).apply {
            text = item.number.toString()
            // The number is greyed only when it has expired and is not from NOBLE. Otherwise
            // scheme 0 applies the gradient.
            styleText(!isNoble && isExpired)
        }
        helper.getView<TextView>(R.id.expireDateTxt).apply {
            val timeTxt = if (isNoble) {
                styleText(false, 1)
                R.string.hint_pretty_num_noble_mine.getString2()
            } else {
                // Scheme 1 uses solid colors: grey once expired, otherwise color_4b0092.
                styleText(isExpired, 1)
                if (isExpired) R.string.txt_already_expire_time_def.getString2()
                else DateTimeUtils.formatTimeSpan(System.currentTimeMillis(), item.expire_time ?: 0L, 3).let {
                    if (StringUtils2.isBlank(it)) R.string.txt_already_expire_time_def_one.getString2()
                    else context.getString(R.string.txt_already_expire_time, it)
                }
            }
            text = timeTxt
        }
    }

}
