/*
 * Binds the main wish row. It sets the title and description, plus guard labels coloured from
 * decorate, and loads the background and the left and right guard decorations. The horizontal gift
 * strip is built after layout, with arrow buttons shown only when there are more than three gifts.
 * Helpers go to WishGuardBinder in five slots. The isOwner flag is only forwarded to the gift
 * adapter. The class is open so that a subclass can supply the gift child-click listener.
 */
package wish.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoaderHolder
import app.util.AppUtils
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.NewWishListInfoBean
import cn.lannenia.peanut.module.lantaren.wishlist.adapter.NewGiveGiftsItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.ItemProviderBase
import ui2.blankOptions
import ui2.createListDecoration

open class WishListItem(val isOwner: Boolean) :
    ItemProviderBase<NewWishListInfoBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.new_item_wish_list
    }

    override fun viewType(): Int {
        return 0
    }

    /**
     * setupGiftList calls this every time a non-empty gift list is bound, so a subclass that shows
     * gifts must override it, because the base version throws.
     */
    open fun getItemChildClickListener(): BaseQuickAdapter.OnItemChildClickListener? {
        throw NullPointerException()
    }

    override fun convert(
        helper: DefaultViewHolder,
        bean: NewWishListInfoBean?,
        position: Int
    ) {
        val nameTv = helper.getView<TextView>(R.id.wish_name_tv)
        val hintTv = helper.getView<TextView>(R.id.wish_hint_tv)
        val guardTitleTv = helper.getView<TextView>(R.id.wish_guard_title_tv)
        val guardHintTv = helper.getView<TextView>(R.id.wish_guard_hint_tv)
        val bgIv = helper.getView<RoundedImageView>(R.id.wish_bg_iv)
        val guardLeftIv = helper.getView<ImageView>(R.id.wish_guard_l_iv)
        val guardRightIv = helper.getView<ImageView>(R.id.wish_guard_r_iv)
        val giftListRv = helper.getView<RecyclerView>(R.id.wish_list_rv)
        val iconLeftIv = helper.getView<ImageView>(R.id.icon_left_iv)
        val iconRightIv = helper.getView<ImageView>(R.id.icon_right_iv)
        nameTv.text = bean?.title
        nameTv.setTextColor(AppUtils.parseColorSafe(bean?.decorate?.title_color))
        hintTv.text = bean?.desc
        hintTv.setTextColor(AppUtils.parseColorSafe(bean?.decorate?.desc_color))
        guardTitleTv.setTextColor(AppUtils.parseColorSafe(bean?.decorate?.title_color))
        guardHintTv.text = mContext.getString(R.string.txt_wish_guard_hint)
        guardHintTv.setTextColor(AppUtils.parseColorSafe(bean?.decorate?.desc_color))


        ImageLoaderHolder.getInstance().loadWithOptions(
            mContext,
            bgIv,
            bean?.decorate?.bg,
            blankOptions()
        )
        ImageLoaderHolder.getInstance()
            .load(mContext, guardLeftIv, bean?.decorate?.decoration_left)
        ImageLoaderHolder.getInstance()
            .load(mContext, guardRightIv, bean?.decorate?.decoration_right)

        // 礼物列表左右箭头
        val size = bean?.gifts?.size ?: 0
        // Three gifts fill the strip's width, so the arrows appear only from the fourth gift on.
        // The click listeners capture this bind's bean and RecyclerView and are replaced on every
        // bind that shows the arrows.
        if (size > 3) {
            iconLeftIv.visibility = View.VISIBLE
            iconRightIv.visibility = View.VISIBLE
            iconLeftIv.setOnClickListener {
                scrollToStart(giftListRv, it)
            }

            iconRightIv.setOnClickListener {
                scrollToEnd(giftListRv, bean, it)
            }
        } else {
            iconLeftIv.visibility = View.GONE
            iconRightIv.visibility = View.GONE
        }

        if (!bean?.gifts.isNullOrEmpty()) {
            giftListRv.visibility = View.VISIBLE
            // Posting delays setup until the RecyclerView has been laid out, because setupGiftList
            // derives item width from its measured width.
            giftListRv.post {
                setupGiftList(giftListRv, this, bean)
            }
        } else {
            // INVISIBLE rather than GONE keeps the strip's space in the row when there are no
            // gifts.
            giftListRv.visibility = View.INVISIBLE
        }

        //助力用户
        WishGuardBinder().bindGuardUsers(mContext, helper, bean, position)
    }

    companion object {
        private fun scrollToStart(recyclerView: RecyclerView, clickedView: View) {
            recyclerView.scrollToPosition(0)
        }

        private fun scrollToEnd(
            recyclerView: RecyclerView,
            bean: NewWishListInfoBean?,
            clickedView: View
        ) {
            // This listener is only attached when there are more than three gifts, so at bind time
            // the index is at least 3.
            recyclerView.scrollToPosition((bean?.gifts?.size ?: 0) - 1)
        }

        private fun setupGiftList(
            recyclerView: RecyclerView,
            listItem: WishListItem,
            bean: NewWishListInfoBean?
        ) {
            // 占容器宽度的三分之一
            val itemWidth = recyclerView.width / 3 - 26

            recyclerView.layoutManager = LinearLayoutManager(
                listItem.mContext,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // A null adapter means this RecyclerView has not been set up yet. The decoration is
            // therefore added once and does not stack up when a recycled row is bound again.
            if (recyclerView.adapter == null) {
                recyclerView.addItemDecoration(createListDecoration(listItem.mContext, 3, false))
            }
            val wishListAdapter =
                NewGiveGiftsItemAdapter(
                    bean?.gifts,
                    bean?.decorate,
                    listItem.isOwner,
                    itemWidth
                )
            recyclerView.adapter = wishListAdapter
            wishListAdapter.onItemChildClickListener = listItem.getItemChildClickListener()

        }

    }

}
