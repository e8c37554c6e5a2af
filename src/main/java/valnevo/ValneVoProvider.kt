/*
 * Binds one contract card: background, avatar, animated icon, nickname, creation date, default and
 * hidden markers, and a level block. is_level_hide decides the level block. When the level is
 * shown, the progress group is hidden for a full-level card or filled from current/next_level
 * otherwise. When it is hidden, the level icon and progress group are removed and the background
 * is reloaded from bg_img. Clicks on click_leave_progress_view go through the adapter's
 * child-click handling.
 */
package valnevo

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.ContractInfoWrapper
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.opensource.svgaplayer.SVGAImageView
import java.text.SimpleDateFormat
import java.util.Locale
import ui2.defaultAvatarOptions
import ui2.getString2

/**
 * 带有动画的提供器
 */
open class ValneVoProvider : BaseItemProvider<ContractInfoWrapper, BaseViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ContractInfoWrapper?, position: Int) {
        // A null item leaves the recycled holder exactly as it was last bound.
        item ?: return

        //设置背景
        val bgImg = helper.getView<View>(R.id.bg_img)
        // Uses full_level_bg_img when it is null or empty, otherwise bg_img. The drawable lands in
        // the view background through FullLevelBgCallback.
        ImageLoaderHolder.getInstance().loadWithCallback(
            bgImg.context,
            if (TextUtils.isEmpty(item.level.full_level_bg_img)) {
                item.level.bg_img
            } else {
                item.level.full_level_bg_img
            },
            ImageLoader.LoadOptions(0, 0),
            FullLevelBgCallback(bgImg)
        )

        val image = helper.getView<ImageView>(R.id.avatar_img)
        //头像
        ImageLoaderHolder.getInstance().loadWithOptions(mContext, image, item.avatar, defaultAvatarOptions())

        //svga
        val svgImg = helper.getView<SVGAImageView>(R.id.contract_svga)
        // The icon goes through the generic image loader into an SVGAImageView.
        ImageLoaderHolder.getInstance().load(
            svgImg.context, svgImg, item.level.icon
        )

        //昵称、建立时间、默认和隐藏标记
        helper.setText(R.id.nick_txt, item.nick_name)
            .setText(
                R.id.time_txt,
                SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(item.create_time) + getString2(R.string.txt_establish)
            )
            .setVisible(R.id.default_txt, item.is_default == 1)
            .setVisible(R.id.hide_icon_iv, item.is_hide != 0)

        //等级
        val detailImg = helper.getView<NetImageView>(R.id.leave_img)
        // Both branches are set explicitly because holders are recycled. Clearing the background
        // and hiding the icon keeps a previous card's level icon from showing.
        if (item.is_level_hide == 0) {
            ImageLoaderHolder.getInstance().load(mContext, detailImg, item.level.level_icon)
            detailImg.visibility = View.VISIBLE
        } else {
            detailImg.setBackgroundResource(0)
            detailImg.visibility = View.GONE
        }

        //等级内容信息
        val progress = helper.getView<ProgressBar>(R.id.leave_progress)
        val leaveTxt = helper.getView<TextView>(R.id.leave_txt)
        if (item.is_level_hide == 0) {
            val group = helper.getView<Group>(R.id.progressGroup)
            // A non-empty full-level background marks a finished level, so the progress bar and
            // its count are hidden.
            if (item.level.full_level_bg_img.isNotEmpty()) {
                group.visibility = View.GONE
            } else {
                group.visibility = View.VISIBLE
                // current * 100 / next_level gives the percentage; with whole-number fields,
                // current 30 and next_level 120 give 3000 / 120 = 25. The label then reads
                // "30/120".
                val percent = item.level.current * 100 / item.level.next_level
                progress.progress = percent.toInt()
                leaveTxt.text = item.level.current.toString() + "/" + item.level.next_level.toString()
            }
            progress.visibility = View.VISIBLE
        } else {
            // A hidden level drops the progress group. It also reloads the background from bg_img,
            // replacing the full-level image that may have been requested above.
            helper.getView<Group>(R.id.progressGroup).visibility = View.GONE
            setLevelBackground(helper, item)
        }

        //设置点击事件
        helper.addOnClickListener(R.id.click_leave_progress_view)
    }

    /**
     * Public, so callers can reapply the hidden-level background for a holder without rebinding
     * the whole card.
     */
    fun setLevelBackground(helper: BaseViewHolder, item: ContractInfoWrapper) {
        val image = helper.getView<View>(R.id.bg_img)
        //等级保密时的背景
        ImageLoaderHolder.getInstance().loadWithCallback(
            image.context,
            item.level.bg_img,
            ImageLoader.LoadOptions(0, 0),
            LevelBgCallback(image)
        )
    }

    /**
     * ValneVoItemProvider overrides this and returns the same layout.
     */
    override fun layout(): Int {
        return R.layout.list_item_contract_wall
    }

    override fun viewType(): Int {
        // 0 separates these cards from ValneVoAddProvider's type 2.
        return 0
    }
}
