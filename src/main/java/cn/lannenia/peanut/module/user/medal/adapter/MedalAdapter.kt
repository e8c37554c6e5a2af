/*
 * Binds medal-wall cells whose look depends on data_status. "NEVER_HAD" shows the grey icon, or a
 * desaturated colour icon if no grey one exists. "EXPIRE" fades the icon and the name. Other
 * statuses show the animation or the plain icon with the server's expiry tip. Payload updates
 * rebind everything except the icon, so a changed icon needs a full bind.
 */
package cn.lannenia.peanut.module.user.medal.adapter

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.image.ImageLoader
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.medal.MedalWallBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import ui2.getAppColor
import ui2.getString2

class MedalAdapter : BaseQuickAdapter<MedalWallBean, DefaultViewHolder>(R.layout.item_medal_wall) {

    override fun convert(helper: DefaultViewHolder, item: MedalWallBean?) {
        if (item == null) return
        bindUseIcon(item, helper)
        bindIcon(item, helper)
        bindName(helper, item)
        bindExpireStatus(helper, item)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        item: MedalWallBean?,
        payloads: List<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        if (item == null) return
        // The payload values are ignored: the rebind runs once per payload, and an empty list
        // rebinds nothing here.
        for (i in payloads) {
            bindUseIcon(item, helper)
            bindName(helper, item)
            bindExpireStatus(helper, item)
        }
    }

    /**
     * A null url is skipped, so the view keeps whatever it last showed.
     */
    fun loadIcon(url: String?, holder: DefaultViewHolder, id: Int) =
        url?.let {
            val loadOptions = ImageLoader.LoadOptions(
                0,
                0,
                ImageView.ScaleType.CENTER
            )
            ImageLoaderHolder.getInstance()
                .loadWithOptions(holder.itemView.context, holder.getView(id), it, loadOptions)
        }

    fun applyStatusFilter(holder: DefaultViewHolder, item: MedalWallBean) {
        val icon = holder.getView<ImageView>(R.id.medalIconIv)
        // Alpha and filter are reset first because a recycled view may still carry another medal's
        // faded or grey state.
        icon.alpha = 1f
        icon.colorFilter = null
        when (item.data_status) {
            //过期
            "EXPIRE" -> {
                icon.alpha = 0.5f
            }
            //未拥有并且没有灰色图标
            "NEVER_HAD" -> {
                // The colour icon is desaturated only when no grey asset exists; a supplied
                // gray_icon_url is drawn unchanged.
                if (TextUtils.isEmpty(item.gray_icon_url)) {
                    val cm = ColorMatrix().apply {
                        setSaturation(0f)
                    }
                    icon.colorFilter = ColorMatrixColorFilter(cm)
                }
            }
        }
    }

    /**
     * 显示图标
     */
    fun bindIcon(item: MedalWallBean, holder: DefaultViewHolder) {
        // Example: NEVER_HAD with an empty gray_icon_url loads icon_url, which the filter then
        // greys. Any other status prefers svga_anim_url and falls back to icon_url.
        val url: String? = if (TextUtils.equals(item.data_status, "NEVER_HAD")) {
            if (TextUtils.isEmpty(item.gray_icon_url))
                item.icon_url
            else
                item.gray_icon_url
        } else {
            if (item.svga_anim_url.isNullOrEmpty()) item.icon_url else item.svga_anim_url
        }
        loadIcon(url, holder, R.id.medalIconIv)
        applyStatusFilter(holder, item)
    }

    /**
     * 勋章名称
     */
    fun bindName(holder: DefaultViewHolder, item: MedalWallBean) {
        val nameView = holder.getView<TextView>(R.id.medalNameTxt)
        nameView.text = item.name
        nameView.setTextColor(
            if (TextUtils.equals("EXPIRE", item.data_status))
                getAppColor(R.color.color_333333_50)
            else getAppColor(R.color.color_333333)
        )
    }


    /**
     * 到期状态
     */
    fun bindExpireStatus(holder: DefaultViewHolder, item: MedalWallBean) {
        holder.getView<TextView>(R.id.medalExpireStatusTxt).apply {
            text = when (item.data_status) {
                "NEVER_HAD" -> getString2(R.string.txt_never_have)
                "EXPIRE" -> getString2(R.string.txt_already_expire)
                else -> item.expire_tip
            }
            setTextColor(
                if (!TextUtils.isEmpty(item.expire_tip_rgb))
                    Color.parseColor(item.expire_tip_rgb)
                else getAppColor(R.color.color_999999)
            )
        }

    }


    /**
     * 正在使用标签
     */
    fun bindUseIcon(item: MedalWallBean, holder: DefaultViewHolder) {
        val imageView = holder.getView<NetImageView>(R.id.medalUseIv)
        imageView.visibility = if (TextUtils.isEmpty(item.status_tag)) {
            // Clearing the bitmap stops a recycled view from showing another medal's tag, and
            // INVISIBLE keeps the view's space in the layout.
            imageView.setImageBitmap(null)
            View.INVISIBLE
        } else {
            // status_tag itself is loaded as the image url.
            loadIcon(item.status_tag, holder, R.id.medalUseIv)
            View.VISIBLE
        }
    }
}
