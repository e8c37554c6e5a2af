/*
 * Loads the wish task list through a WishRepository it owns and passes the outcome to the view.
 * Success gives the possibly null task list; failure passes only the error code and drops the
 * message. clear disposes the repository's pending requests.
 */
package lantaren.wishlist.presenter

import app.wish.WishRepository
import cn.lannenia.peanut.bean.WishTaskBean
import mvp.BasePresenter
import request.RequestCallback2
import contract.WishAssistanceView

class WishAssistancePresenter(val mView: WishAssistanceView) : BasePresenter {

    private val mWishListModel = WishRepository()
    override fun clear() {
        mWishListModel.dispose()
    }

    fun getWishAssistanceInfo() {
        mWishListModel.loadWishTasks(object : RequestCallback2<ArrayList<WishTaskBean>>() {
            override fun onSuccess(result: ArrayList<WishTaskBean>?) {
                mView.showTasks(result)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                mView.onAssistanceError(errorCode)
            }

        })
    }

}
