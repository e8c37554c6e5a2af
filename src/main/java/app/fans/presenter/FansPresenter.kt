/*
 * Loads paged fan lists and gives backpack items to a fan, passing each result to a paging view.
 * The relation model is built from the view's lifecycle provider. Load errors end the refresh
 * indicator and show a network error.
 */
package app.fans.presenter

import app.relation.RelationPresenter
import callback.ResponseCallback2
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.PackageBean
import exception.ApiException
import mvp.BasePresenter
import paging.FansPageView
import ui2.showNetError

class FansPresenter<E>(val fansView: FansPageView<E>): BasePresenter{
    private var mFansModel = RelationPresenter<E>(fansView.getLifecycleProvider())
    override fun clear() {}

    /**
     * refresh is not sent with the request; it is only handed back to showFans.
     */
    fun getListData(type: String, refresh: Boolean, page: Int) {
        mFansModel.loadAttentions(type, page, object : ResponseCallback2<BasePageBean<FansBean>>() {

            override fun onError(e: ApiException) {
                super.onError(e)
                fansView.onRefreshComplete()
                showNetError(e)

            }

            override fun onSuccess(bean: BasePageBean<FansBean>?) {
                super.onSuccess(bean)
                // A missing page or has_next flag counts as having no next page.
                fansView.showFans(bean, refresh, bean?.has_next ?: false)
            }
        })
    }

    fun sendPackageGift(packageBean: PackageBean, fans: FansBean){
        mFansModel.giveBackpackItem(packageBean.id, fans.uid,object : ResponseCallback2<Any>(){
            override fun onError(e: ApiException) {
                super.onError(e)
                // Both outcomes go through onLoadError as a Result; a success carries the item and
                // recipient pair so the view knows which gift reached whom.
                fansView.onLoadError(Result.failure(IllegalStateException()))
                showNetError(e)
            }

            override fun onSuccess(data: Any) {
                super.onSuccess(data)
                fansView.onLoadError(Result.success(Pair(packageBean, fans)))
            }
        })
    }
}
