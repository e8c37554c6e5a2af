/*
 * Binds GloryActivityBean items into glory cards showing title, rank name and date. Card
 * background image and text colours come from the row's adapter position rather than from the
 * bean: positions 0, 1 and 2 take the gold, silver and bronze assets with their own colours, and
 * every other position falls back to the gold pair. The date is read as a numeric string and shown
 * as yyyy.MM.dd; a null date skips setting that text.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GloryActivityBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import time.TimeUtils
import app.image.ImageLoaderHolder
import ui2.getAppColor
import rankassets.RankAssets

/**
 * Glory Activity动态Adapter
 *
 */
class GloryActivityAdapter :
    BaseQuickAdapter<GloryActivityBean, DefaultViewHolder>(R.layout.view_user_profile_glory_item) {
    override fun convert(helper: DefaultViewHolder, item: GloryActivityBean) {
        //设置卡片背景图片
        applyRankStyle(helper)
        //设置主题名称
        helper.setText(R.id.activityNameTxt, item.title)
        //设置主题等级
        helper.setText(R.id.activityLevelTxt, item.rank_name)
        //设置主题日期
        item.date?.let {
            // toLong parses the date string, so it has to hold digits only.
            helper.setText(
                R.id.activityDateTxt, TimeUtils.formatTime(it.toLong(), "yyyy.MM.dd")
            )
        }
    }


    /**
     * 根据排名前三，设置卡片背景图片，及设置文字颜色
     * @param holder DefaultViewHolder
     */
    private fun applyRankStyle(holder: DefaultViewHolder) {
        // adapterPosition is RecyclerView.NO_POSITION (-1) while updates are pending, which also
        // lands in the else branch; e.g. position 4 and -1 both get gold with color_6d1e13.
        val assetRes: Pair<String, Int> = when (holder.adapterPosition) {
            0 -> RankAssets.gold() to getAppColor(R.color.color_6d1e13)
            1 -> RankAssets.silver() to getAppColor(R.color.color_44546f)
            2 -> RankAssets.bronze() to getAppColor(R.color.color_85402f)
            else -> RankAssets.gold() to getAppColor(R.color.color_6d1e13)
        }
        // The first value of the pair is passed to ImageLoaderHolder as the image source for the
        // card background.
        val bgImageView = holder.getView<ImageView>(R.id.activityBgIv)
        // set background
        ImageLoaderHolder.getInstance().load(bgImageView.context, bgImageView, assetRes.first)
        // set text color
        holder.setTextColor(R.id.activityLevelTxt, assetRes.second)
        // Name and level share the rank colour; only the name is then dimmed to 0.7 alpha.
        holder.setTextColor(R.id.activityNameTxt, assetRes.second)
        // set title text color alpha 70%
        holder.setAlpha(R.id.activityNameTxt, 0.7f)
    }

}
