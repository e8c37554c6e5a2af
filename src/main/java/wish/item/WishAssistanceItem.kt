/*
 * Binds the open assistance wish row. The title and the hint are set, and the hint shows the
 * one-key diamond amount. The gift icon and background are loaded, text colours come from
 * decorate, and WishGuardBinder fills a five-slot helper grid. Like the completed variant, it
 * registers the button image and its name for child clicks, but it loads no completed badge.
 */
package wish.item

import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoaderHolder
import app.util.AppUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.NewWishListInfoBean
import cn.lannenia.peanut.view.TypeFontTextView
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.ItemProviderBase
import ui2.blankOptions

/**
 * 许愿-助力
 */
class WishAssistanceItem : ItemProviderBase<NewWishListInfoBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.new_item_wish_assistance
    }

    override fun viewType(): Int {
        // 3 separates these rows from completed assistance rows, which use 4.
        return 3
    }

    override fun convert(
        helper: DefaultViewHolder,
        bean: NewWishListInfoBean?,
        position: Int
    ) {
        val nameTv = helper.getView<TextView>(R.id.assistance_name_tv)
        val hintTv = helper.getView<TextView>(R.id.assistance_hint_tv)
        val giftIv = helper.getView<ImageView>(R.id.assistance_gift_iv)
        val bgIv = helper.getView<ImageView>(R.id.wish_assistance_bg_iv)
        val buttonDescTv = helper.getView<TypeFontTextView>(R.id.assistance_button_desc_tv)
        nameTv.text = bean?.title
        hintTv.text = mContext.getString(R.string.txt_wish_assistance_hint, bean?.one_key?.one_key_diamond)
        // The button caption uses the same one_key_diamond value with the txt_drill format, so the
        // hint and the button always show the same amount.
        buttonDescTv.text = mContext.getString(R.string.txt_drill, bean?.one_key?.one_key_diamond)
        ImageLoaderHolder.getInstance().load(mContext, giftIv, bean?.one_key?.one_key_icon)
        ImageLoaderHolder.getInstance().loadWithOptions(mContext, bgIv, bean?.decorate?.bg, blankOptions())

        nameTv.setTextColor(AppUtils.parseColorSafe(bean?.decorate?.title_color))
        hintTv.setTextColor(AppUtils.parseColorSafe(bean?.decorate?.desc_color))

        //助力用户
        WishGuardBinder().bindGuardUsers(mContext, helper, bean, position)
        helper.addOnClickListener(R.id.assistance_button_iv, R.id.assistance_button_name_tv)
    }

}
