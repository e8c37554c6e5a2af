/*
 * Binds each PetItemBean into a pet-change row. The icon and the tag image load into two rounded
 * image views, with the tag fit-centred. The row also shows the item name and a selection mark
 * that follows isSelect.
 */
package cn.lannenia.peanut.module.pet.adapter

import android.widget.ImageView
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.PetItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PetChangeItemAdapter(list: MutableList<PetItemBean>?) :
    BaseQuickAdapter<PetItemBean, BaseViewHolder>(R.layout.item_pet_change, list) {
    override fun convert(helper: BaseViewHolder, item: PetItemBean?) {
        // Both views are looked up before the null check, but a null item leaves them unchanged.
        val componentIv = helper.getView<RoundedImageView>(R.id.pet_change_icon_iv)
        val typeIv = helper.getView<RoundedImageView>(R.id.pet_change_type_iv)
        item?.let {
            ImageLoaderHolder.getInstance().load(mContext, componentIv, item.icon)
            ImageLoaderHolder.getInstance().loadWithOptions(
                mContext,
                typeIv,
                item.tag,
                ImageLoader.LoadOptions(
                    0,
                    0,
                    ImageView.ScaleType.FIT_CENTER
                )
            )
            helper.setText(R.id.pet_change_name_tv, item.name)
            // The mark is set on every bind, so a recycled row cannot carry over another item's
            // selection.
            helper.setVisible(R.id.pet_change_select_iv, item.isSelect)
        }
    }
}
