/*
 * Binds certification tags into rows of a layout the caller chooses. Each row gets a title and
 * description, an icon, a cropped background image and, where the layout has one, a watermark
 * image whose URL comes from the app config.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.widget.ImageView

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.CertificationTag

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.config2.AppConfigHolder as ConfigHolder

import app.image.ImageLoader
import app.image.ImageLoaderHolder

class CertificationTagsAdapter constructor(
    layoutResId: Int,
    datas: MutableList<CertificationTag>?
) : BaseQuickAdapter<CertificationTag, BaseViewHolder>(layoutResId, datas) {
    override fun convert(helper: BaseViewHolder, item: CertificationTag) {
        helper.setText(R.id.des1_tv, item.title).setText(R.id.des2_tv, item.desc)
        ImageLoaderHolder.getInstance().load(mContext, helper.getView<ImageView>(R.id.icon_iv), item.icon)
        // The background is loaded with center-crop scaling so it fills its view.
        ImageLoaderHolder.getInstance().loadWithOptions(
            mContext,
            helper.getView<ImageView>(R.id.bg_iv),
            item.background,
            ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.CENTER_CROP)
        )
        // Skipped when getView returns null, so layouts without a watermark view still bind.
        helper.getView<ImageView>(R.id.watermark)?.let {
            ImageLoaderHolder.getInstance().load(mContext, it, ConfigHolder.getWatermarkUrl())
        }
    }
}
