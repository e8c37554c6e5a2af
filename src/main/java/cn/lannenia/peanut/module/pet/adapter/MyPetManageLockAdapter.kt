/*
 * Binds each LockOrOwnBean into a rounded card whose look depends on the constructor flag owned,
 * which applies to every row alike. Owned rows show the own icon with grey level and hint text,
 * and other rows show the lock icon with white text. The card background is filled with bgColor,
 * and the level, title and fit-centred image come from the item.
 */
package cn.lannenia.peanut.module.pet.adapter

import androidx.core.content.ContextCompat as ColorCompat
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.util.ShapeUtils
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.LockOrOwnBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyPetManageLockAdapter(list: MutableList<LockOrOwnBean>?, val bgColor: Int?, val owned: Boolean) :
    BaseQuickAdapter<LockOrOwnBean, BaseViewHolder>(R.layout.item_pet_manage_lock, list) {
    override fun convert(helper: BaseViewHolder, item: LockOrOwnBean?) {
        // A null item skips all binding, so the recycled view keeps whatever the previous binding
        // set on it.
        item?.let {
            val root = helper.getView<ConstraintLayout>(R.id.root_cl)
            // A null bgColor falls back to 0 as the fill color.
            ShapeUtils.setRoundBackground(root, 12f, bgColor ?: 0)
            val lockIv = helper.getView<NetImageView>(R.id.lock_iv)
            // Icon and both text colors are set in each branch, so a recycled row never keeps the
            // other state's styling.
            if (owned) {
                lockIv.setImageResource(R.drawable.icon_own_lv)
                helper.setTextColor(R.id.lock_lv_tv, ColorCompat.getColor(mContext, R.color.color_c0c0c0))
                helper.setTextColor(R.id.lock_lv_hint_tv, ColorCompat.getColor(mContext, R.color.color_aeaeae))
            } else {
                lockIv.setImageResource(R.drawable.icon_lock_lv)
                helper.setTextColor(R.id.lock_lv_tv, ColorCompat.getColor(mContext, R.color.white))
                helper.setTextColor(R.id.lock_lv_hint_tv, ColorCompat.getColor(mContext, R.color.white))
            }
            helper.setText(R.id.lock_lv_hint_tv, item.title)
            // A null level is displayed as 0 in the formatted level string.
            helper.setText(R.id.lock_lv_tv, mContext.getString(R.string.txt_level_display, item.level ?: 0))
            val iconIv = helper.getView<RoundedImageView>(R.id.lock_icon_iv)
            ImageLoaderHolder.getInstance().loadWithOptions(
                mContext,
                iconIv,
                item.image,
                ImageLoader.LoadOptions(
                    0,
                    0,
                    ImageView.ScaleType.FIT_CENTER
                )
            )
        }
    }


}
