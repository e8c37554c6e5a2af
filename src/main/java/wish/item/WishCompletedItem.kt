/*
 * Binds a completed wish row. After setting the text, colours, background and the config-supplied
 * completed badge, it shows the first helper on its own as the MVP avatar, with the decorate mvp
 * icon beside it. The remaining helpers go to WishGuardBinder in four slots.
 */
package wish.item

import android.widget.ImageView
import android.widget.TextView
import app.config2.AppConfigHolder as ConfigHolder
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.util.AppUtils
import app.util.BlurTransformation
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.NewWishListInfoBean
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.ItemProviderBase
import ui2.blankOptions

/**
 * 许愿-已完成
 */
class WishCompletedItem : ItemProviderBase<NewWishListInfoBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.new_item_wish_completed
    }

    override fun viewType(): Int {
        return 2
    }

    /**
     * The binder pads the list it is given in place. Passing a new ArrayList of the remaining
     * helpers therefore leaves bean.helpers unchanged, and a later rebind still finds the MVP at
     * index 0. For example, with 3 helpers, index 0 becomes the MVP, and the copy holds 2 entries
     * that are padded with 2 empty HelperBean entries to fill 4.
     */
    override fun convert(
        helper: DefaultViewHolder,
        bean: NewWishListInfoBean?,
        position: Int
    ) {
        val nameTv = helper.getView<TextView>(R.id.completed_name_tv)
        val hintTv = helper.getView<TextView>(R.id.completed_hint_tv)
        val avatarIv = helper.getView<RoundedImageView>(R.id.mvp_avatar_iv)
        val iconIv = helper.getView<ImageView>(R.id.mvp_icon_iv)
        val completedIv = helper.getView<ImageView>(R.id.completed_iv)
        val bgIv = helper.getView<ImageView>(R.id.wish_bg_iv)
        nameTv.text = bean?.title
        nameTv.setTextColor(AppUtils.parseColorSafe(bean?.decorate?.title_color))
        hintTv.text = bean?.desc
        hintTv.setTextColor(AppUtils.parseColorSafe(bean?.decorate?.desc_color))
        ImageLoaderHolder.getInstance().loadWithOptions(
            mContext,
            bgIv,
            bean?.decorate?.bg,
            blankOptions()
        )
        ImageLoaderHolder.getInstance()
            .load(mContext, completedIv, ConfigHolder.instance.completedIconUrl())
        // The first helper is shown as the MVP avatar. bindGuardUsers below gets a copy of the bean
        // with only the remaining helpers, which it pads and shows in four slots.
        if (!bean?.helpers.isNullOrEmpty()) {
            //只取第一个
            val helperBean = bean?.helpers?.get(0)
            // Comparing with true is needed because vague is nullable. Both null and false load
            // the plain avatar. The blurred path goes through loadWithListener with default
            // options and a BlurTransformation.
            if (bean?.vague == true) {
                ImageLoaderHolder.getInstance().loadWithListener(
                    mContext,
                    avatarIv,
                    helperBean?.avatar,
                    ImageLoader.LoadOptions.defaultOptions(),
                    BlurTransformation()
                )
            } else {
                ImageLoaderHolder.getInstance().load(
                    mContext,
                    avatarIv,
                    helperBean?.avatar
                )
            }
            // The mvp icon, like the avatar, is loaded only when at least one helper exists.
            ImageLoaderHolder.getInstance().load(
                mContext,
                iconIv,
                bean?.decorate?.mvp
            )
        }
        //助力用户
        WishGuardBinder().bindGuardUsers(mContext, helper, bean?.copy(helpers = bean.helpers?.drop(1)?.let { ArrayList(it) }), position, true)
    }



}
