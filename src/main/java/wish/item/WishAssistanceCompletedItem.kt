/*
 * Binds a row for an assistance wish that is already done. It sets the title and the hint text,
 * colours both from decorate, and loads the background and a completed badge whose URL comes from
 * app config. It then passes the helper grid to WishGuardBinder with the default five slots.
 * Clicks on the assistance button image and its name text are registered, so the host adapter's
 * child-click listener receives them.
 */
package wish.item

import android.widget.ImageView
import android.widget.TextView
import app.config2.AppConfigHolder as ConfigHolder
import app.image.ImageLoaderHolder
import app.util.AppUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.NewWishListInfoBean
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.ItemProviderBase
import ui2.blankOptions

/**
 * 许愿-助力已完成
 */
class WishAssistanceCompletedItem : ItemProviderBase<NewWishListInfoBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.new_item_wish_assistance_completed
    }

    override fun viewType(): Int {
        // 4 marks these rows and differs from the 0 to 3 returned by the other wish providers in
        // this package.
        return 4
    }

    override fun convert(
        helper: DefaultViewHolder,
        bean: NewWishListInfoBean?,
        position: Int
    ) {
        val nameTv = helper.getView<TextView>(R.id.assistance_name_tv)
        val hintTv = helper.getView<TextView>(R.id.assistance_hint_tv)
        val bgIv = helper.getView<ImageView>(R.id.wish_assistance_bg_iv)
        val completedIv = helper.getView<ImageView>(R.id.completed_iv)
        nameTv.text = bean?.title
        hintTv.text = mContext.getString(
            R.string.txt_wish_assistance_hint,
            bean?.one_key?.one_key_diamond
        )
        ImageLoaderHolder.getInstance().loadWithOptions(
            mContext,
            bgIv,
            bean?.decorate?.bg,
            blankOptions()
        )
        ImageLoaderHolder.getInstance()
            .load(mContext, completedIv, ConfigHolder.instance.completedIconUrl())
        nameTv.setTextColor(AppUtils.parseColorSafe(bean?.decorate?.title_color))
        hintTv.setTextColor(AppUtils.parseColorSafe(bean?.decorate?.desc_color))

        //助力用户
        WishGuardBinder().bindGuardUsers(mContext, helper, bean, position)
        helper.addOnClickListener(R.id.assistance_button_iv, R.id.assistance_button_name_tv)
    }

}
