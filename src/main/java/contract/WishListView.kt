package contract

import cn.lannenia.peanut.bean.NewWishListBean
import cn.lannenia.peanut.module.lantaren.wishlist.adapter.NewGiveGiftsItemAdapter

import com.trello.rxlifecycle3.android.FragmentEvent

import mvp.MvpView

/**
 * Contract of the wish-list dialog: the loaded list, a replaced gift row, a reload request and
 * the error texts of each request.
 */
interface WishListView : MvpView<FragmentEvent> {
    fun showWishList(wishListBean: NewWishListBean?)
    fun updateGiftItem(wishType: String?, adapter: NewGiveGiftsItemAdapter, position: Int)
    fun onRefreshRequested(msg: String?)
    fun onWishListError(error: String?)
    fun onWishError(error: String?)
    fun onSendError(error: String?)
    fun onSendError2(error: String?)
    fun onReplaceError(error: String?)
}
