/*
 * Binds UserMedalHallBean items into medal detail cells: name, image, a status label and a
 * background chosen by isSelect. The image URL prefers svga_anim_url and falls back to icon_url
 * when that is null or empty. Status HAVE, EXPIRE and NEVER_HAD set the label and icon alpha, and
 * NEVER_HAD switches the image to gray_icon_url. Any other status keeps the chosen URL, leaves the
 * label empty and does not set the alpha. On recycle both icon views are passed to
 * ImageLoaderHolder.clear.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.view.View
import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.UserMedalHallBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import app.image.ImageLoaderHolder

class UserMedalDetailsAdapter(list: List<UserMedalHallBean>) :
    BaseQuickAdapter<UserMedalHallBean, BaseViewHolder>(R.layout.item_user_medal_details, list) {


    override fun convert(helper: BaseViewHolder, bean: UserMedalHallBean?) {
        bean?.apply {
            val clBG: RoundedImageView = helper.getView(R.id.medal_details_bg_iv)
            val medalBG: RoundedImageView =
                helper.getView(R.id.medal_name_bg_iv)
            val medalIconSvga: SVGAImageView =
                helper.getView(R.id.medal_icon_svga)
            val medalNameTv: TextView = helper.getView(R.id.medal_name_tv)
            val medalStatusTv: TextView =
                helper.getView(R.id.medal_lighten_status_tv)

            //设置奖章名称
            medalNameTv.text = name

            //展示的奖章图片
            var imgUrl = if (!svga_anim_url.isNullOrEmpty()) svga_anim_url else icon_url

            //依据状态确定是否显示及灰色显示
            var text = ""
            // status is compared as a string, e.g. "EXPIRE" gives txt_already_expire at alpha 0.7,
            // while an unknown value reaches the empty else branch.
            when (status) {
                //已拥有
                "HAVE" -> {
                    text = mContext.getString(R.string.txt_lit)
                    medalIconSvga.alpha = 1f
                }
                //已过期
                "EXPIRE" -> {
                    text = mContext.getString(R.string.txt_already_expire)
                    medalIconSvga.alpha = 0.7f
                }
                //未获得过
                "NEVER_HAD" -> {
                    // A null gray_icon_url becomes an empty string, which is what the loader then
                    // receives.
                    imgUrl = gray_icon_url ?: ""
                    text = mContext.getString(R.string.txt_lit_not)
                    medalIconSvga.alpha = 1f
                }
                else -> {}
            }
            // The image loads into the SVGAImageView through the shared ImageLoaderHolder
            // instance, after the status branch has settled the URL.
            ImageLoaderHolder.getInstance().load(mContext, medalIconSvga, imgUrl)
            medalStatusTv.text = text

            //背景
            if (isSelect) {
                // Selected cells get both a background and a name mask image.
                clBG.setImageResource(R.drawable.bg_xzg_xz)
                medalBG.setImageResource(R.drawable.bg_xzg_mask_xz)
            } else {
                clBG.setImageResource(R.drawable.bg_xzg_wxz)
                // Resource id 0 removes the mask image, so unselected cells show only the
                // background.
                medalBG.setImageResource(0)
            }
        }

    }

    /**
     * After the base handling, both icon views are passed to ImageLoaderHolder.clear when the
     * holder goes back to the pool.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        ImageLoaderHolder.getInstance()
            .clear(mContext, holder.getView<View>(R.id.medal_icon_iv))
        ImageLoaderHolder.getInstance()
            .clear(mContext, holder.getView<View>(R.id.medal_icon_svga))
    }
}
