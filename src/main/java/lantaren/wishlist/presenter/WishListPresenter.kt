/*
 * Connects the wish list view to a WishRepository it owns. Each public method sends one request
 * and routes either the success result or the failure's error code to a view method; no failure
 * message text reaches the view. The fuzzy and sofa posts each wrap one Int in a body bean and
 * both ask the view to refresh on success. They report failures through different view methods.
 * clear should run when the view goes away, so that the repository's pending requests are
 * disposed.
 */
package lantaren.wishlist.presenter

import app.wish.WishRepository
import cn.lannenia.peanut.bean.FuzzyBodyBean
import cn.lannenia.peanut.bean.NewWishListBean
import cn.lannenia.peanut.bean.ReplaceWishGiftBody
import cn.lannenia.peanut.bean.SofaBodyBean
import cn.lannenia.peanut.module.lantaren.wishlist.adapter.NewGiveGiftsItemAdapter
import mvp.BasePresenter
import request.RequestCallback2
import contract.WishListView

/**
 * @description:愿望列表接口交互
 */
class WishListPresenter(val mView: WishListView) : BasePresenter {

    private val mWishListModel = WishRepository()

    override fun clear() {
        mWishListModel.dispose()
    }

    //获取新版本愿望列表信息
    fun getWishListInfo(liveRecordId: Long) {
        mWishListModel.fetchNewWish(liveRecordId, object : RequestCallback2<NewWishListBean>() {
            override fun onSuccess(result: NewWishListBean?) {
                mView.showWishList(result)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                mView.onWishListError(errorCode)
            }


        })
    }

    //更换礼物
    fun postReplaceWishGift(
        replaceWishGiftBody: ReplaceWishGiftBody,
        adapter: NewGiveGiftsItemAdapter, position: Int
    ) {
        // The adapter and position are not sent; they are only carried into the success callback
        // so the view can update that one gift item.
        mWishListModel.replaceWishGift(
            replaceWishGiftBody,
            object : RequestCallback2<String>() {
                override fun onSuccess(result: String?) {
                    mView.updateGiftItem(result, adapter, position)
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    mView.onReplaceError(errorCode)
                }
            }
        )
    }


    //模糊选择
    fun postWishFuzzy(fuzzyType: Int) {
        // The fuzzy type is sent as given; no range check is made here.
        val fuzzyBodyBean = FuzzyBodyBean(fuzzyType)
        mWishListModel.submitFuzzyWish(fuzzyBodyBean, object : RequestCallback2<String>() {
            override fun onSuccess(result: String?) {
                mView.onRefreshRequested(result)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                mView.onWishError(errorCode)
            }
        })
    }


    //设置沙发类型
    fun postWishSofaType(sofaType: Int) {
        val sofaBodyBean = SofaBodyBean(sofaType)
        mWishListModel.submitSofa(sofaBodyBean, object : RequestCallback2<String>() {
            override fun onSuccess(result: String?) {
                mView.onRefreshRequested(result)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                // Unlike postWishFuzzy, a failure here goes to onSendError rather than
                // onWishError.
                mView.onSendError(errorCode)
            }
        })
    }

}
