/*
 * Binds one wish task of a user: nickname, avatar, gift icon, progress count and total, and a
 * button whose label depends on whether the wish is complete. Taps on the button go to the
 * child-click listener. A null item leaves every view unbound but still registers that click.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.WishTaskBean
import cn.lannenia.peanut.view.TypeFontTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class WishUserListAdapter(data: ArrayList<WishTaskBean>?) :
    BaseQuickAdapter<WishTaskBean, DefaultViewHolder>(R.layout.item_wish_user, data) {

    override fun convert(helper: DefaultViewHolder, item: WishTaskBean?) {
        val nameIv = helper.getView<TextView>(R.id.name_tv)
        val buttonTv = helper.getView<TextView>(R.id.button_tv)
        val avatarIv = helper.getView<RoundedImageView>(R.id.avatar_iv)
        val giftIv = helper.getView<ImageView>(R.id.wish_current_iv)
        val wishListHelp = helper.getView<TypeFontTextView>(R.id.tv_wish_list_help)
        val wishListHelpHint = helper.getView<TypeFontTextView>(R.id.tv_wish_list_help_hint)

        item?.let {
            nameIv.text = it.nick_name
            ImageLoaderHolder.getInstance().load(mContext, avatarIv, it.avatar)
            ImageLoaderHolder.getInstance()
                .load(mContext, giftIv, it.icon)
            wishListHelp.text = "${it.current_progress}"
            wishListHelpHint.text =
                mContext.getString(R.string.txt_wish_num, (it.total_progress ?: 0))
            // Completion is (current_progress ?: 0) == (total_progress ?: 0), because the elvis
            // operator binds tighter than ==. Equal values choose go_to_check; otherwise
            // txt_to_assistance is used.
            buttonTv.text = mContext.getString(
                if (it.current_progress ?: 0 == it.total_progress ?: 0) {
                    R.string.go_to_check
                } else {
                    R.string.txt_to_assistance
                }
            )

            // For example, 2 of 5 shows the count 2 and the hint formatted with 5, while 5 of 5,
            // or both null, hides both and leaves only the button.
            wishListHelp.visibility =
                if (it.current_progress ?: 0 == it.total_progress ?: 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // This is the same test negated, so the count and the hint are always shown or hidden
            // together.
            wishListHelpHint.visibility =
                if (it.current_progress ?: 0 != it.total_progress ?: 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        helper.addOnClickListener(R.id.button_tv)
    }

}
