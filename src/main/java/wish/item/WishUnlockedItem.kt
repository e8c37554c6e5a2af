/*
 * Binds an unlocked wish row. It sets the title and description in the decorate colours and loads
 * the background with blankOptions. Unlike the other wish rows, it builds no helper grid and
 * registers no child clicks.
 */
package wish.item

import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoaderHolder
import app.util.AppUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.NewWishListInfoBean
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.ItemProviderBase
import ui2.blankOptions

/**
 * 许愿-已解锁
 */
class WishUnlockedItem : ItemProviderBase<NewWishListInfoBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.new_item_wish_unlocked
    }

    override fun viewType(): Int {
        // 1 keeps these rows apart from the list rows (0) and the completed rows (2).
        return 1
    }

    override fun convert(
        helper: DefaultViewHolder,
        bean: NewWishListInfoBean?,
        position: Int
    ) {
        val nameTv = helper.getView<TextView>(R.id.unlocked_name_tv)
        val hintTv = helper.getView<TextView>(R.id.unlocked_hint_tv)
        val bgIv = helper.getView<ImageView>(R.id.wish_bg_iv)
        nameTv.text = bean?.title
        hintTv.text = bean?.desc
        nameTv.setTextColor(AppUtils.parseColorSafe(bean?.decorate?.title_color))
        hintTv.setTextColor(AppUtils.parseColorSafe(bean?.decorate?.desc_color))
        ImageLoaderHolder.getInstance().loadWithOptions(
            mContext,
            bgIv,
            bean?.decorate?.bg,
            blankOptions()
        )
    }

}
