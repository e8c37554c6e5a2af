/*
 * Binds user medals into square cells whose side is the constructor's size in dp. Each medal shows
 * either an animated SVGA file or a static icon, never both, chosen by whether ani is empty.
 * Recycling a cell clears both image views in the loader, so a reused cell drops the previous
 * medal.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.UserMedalsBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

import app.image.ImageLoaderHolder

import ui2.dpToPx

/**
 * 用户勋章 适配器
 */
class UserMedalAdapter(data: MutableList<UserMedalsBean>?, val size: Int) :
    BaseQuickAdapter<UserMedalsBean, BaseViewHolder>(R.layout.item_user_medal, data) {

    override fun convert(helper: BaseViewHolder, bean: UserMedalsBean?) {
        val rootLayout = helper.getView<ConstraintLayout>(R.id.root_cl)
        val layoutParams = rootLayout.layoutParams
        // Sizing runs on every bind, even for a null bean, e.g. size 40 sets both width and height
        // to dpToPx(40).
        layoutParams.width = dpToPx(size)
        layoutParams.height = dpToPx(size)
        rootLayout.layoutParams = layoutParams
        bean?.run {
            val medalIcon: NetImageView = helper.getView(R.id.medal_icon_iv)
            val medalSvga: SVGAImageView = helper.getView(R.id.medal_icon_svga)
            // A null or empty ani falls back to the static icon. The other view is hidden, so a
            // recycled cell does not show the earlier medal's form.
            if (ani.isNullOrEmpty()) {
                medalSvga.visibility = View.GONE
                medalIcon.visibility = View.VISIBLE
                ImageLoaderHolder.getInstance().load(mContext, medalIcon, icon)
            } else {
                medalIcon.visibility = View.GONE
                medalSvga.visibility = View.VISIBLE
                ImageLoaderHolder.getInstance().load(mContext, medalSvga, ani)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        ImageLoaderHolder.getInstance().clear(mContext, holder.getView<View>(R.id.medal_icon_iv))
        ImageLoaderHolder.getInstance().clear(mContext, holder.getView<View>(R.id.medal_icon_svga))
    }
}
