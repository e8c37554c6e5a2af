/*
 * Binds one gift card of a wish list. The card is forced to a fixed width, its decoration images
 * come from the shared DecorateBean, and the gift's icon, name, diamond value and progress fill
 * the text and image views. Taps on the give button and the replace label go to the child-click
 * listener, and the replace label is shown only when showReplace is set.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.DecorateBean
import cn.lannenia.peanut.bean.WishGiftBean
import cn.lannenia.peanut.view.TypeFontTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import listener.DrawableTarget
import ui2.blankOptions

class NewGiveGiftsItemAdapter(
    data: ArrayList<WishGiftBean>?,
    private val decorate: DecorateBean?,
    private val showReplace: Boolean,
    private val itemWidth: Int
) : BaseQuickAdapter<WishGiftBean, DefaultViewHolder>(
    R.layout.new_give_gifts_item,
    data
) {

    override fun convert(helper: DefaultViewHolder, item: WishGiftBean?) {
        val clItem = helper.getView<ConstraintLayout>(R.id.cl_wish_info_item)
        val giveGiftNumTv = helper.getView<TypeFontTextView>(R.id.give_gift_num_tv)
        val giveGiftAssembleNumTv = helper.getView<TypeFontTextView>(R.id.give_gift_assemble_num_tv)
        val giftBgIv = helper.getView<ImageView>(R.id.gift_bg_iv)
        val giveGiftIv = helper.getView<ImageView>(R.id.give_gift_iv)
        val giveGiftNumIv = helper.getView<ImageView>(R.id.give_gift_num_iv)
        val giveButtonIv = helper.getView<ImageView>(R.id.give_button_iv)
        val giveGiftNameTv = helper.getView<TextView>(R.id.give_gift_name_tv)
        val valueTv = helper.getView<TextView>(R.id.value_tv)
        val replaceTv = helper.getView<TextView>(R.id.replace_tv)

        // Every bind resets the width to itemWidth, so all recycled cards keep the width chosen by
        // the caller.
        val layoutParams = clItem.layoutParams
        layoutParams.width = itemWidth
        clItem.layoutParams = layoutParams

        // The background goes through a callback target that sets the drawable into gift_bg_iv
        // once ready, rather than through a direct load. With a null decorate, a null URL is
        // passed to the loader, and the same applies to the two loads below.
        ImageLoaderHolder.getInstance().loadWithCallback(mContext, decorate?.gift_bg, blankOptions(), object : DrawableTarget() {
            override fun onDrawableReady(drawable: Drawable?) {
                giftBgIv.setImageDrawable(drawable)
            }
        })
        ImageLoaderHolder.getInstance().load(mContext, giveGiftNumIv, decorate?.gift_num_bg)
        ImageLoaderHolder.getInstance().load(mContext, giveButtonIv, decorate?.give_button)

        // Both branches set visibility, so a recycled card never keeps the other state.
        if (showReplace) {
            replaceTv.visibility = View.VISIBLE
        } else {
            replaceTv.visibility = View.GONE
        }
        // A null item or null progress falls back to 0. For current 3 and total 10, the count
        // reads 3 and txt_wish_num is formatted with 10.
        val currentProgress = item?.current_progress ?: 0

        giveGiftNumTv.text = currentProgress.toString()

        giveGiftAssembleNumTv.text = mContext.getString(R.string.txt_wish_num, (item?.total_progress ?: 0))

        ImageLoaderHolder.getInstance().load(mContext, giveGiftIv, item?.icon)
        giveGiftNameTv.text = item?.name
        // A missing diamond value is shown as 0.
        valueTv.text = (item?.diamond ?: 0).toString()

        helper.addOnClickListener(R.id.give_button_iv, R.id.replace_tv)
    }
}
