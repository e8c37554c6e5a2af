package accompany.presenter

import app.friends.repo.MakeFriendRepository
import app.makefriends.view.ResultView
import cn.lannenia.peanut.bean.AccompanyCardBody
import request.RequestCallback2
import mvp.BasePresenter
import app.toast2.ToastUtil

/**
 * Posts an AccompanyCardBody through a MakeFriendRepository and passes the untyped response object
 * to the view's onResult. An error only shows an app toast through ToastUtil and never reaches the
 * view; clear() calls the repository's cancelAll.
 */
class PostMakeFriendsInfoPresenter(private val mView: ResultView?) : BasePresenter {

    private val mModel: MakeFriendRepository = MakeFriendRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    fun postMakeFriendsInfo(postSollatixBody: AccompanyCardBody) {
        mModel.postAccompanyCard(postSollatixBody, object : RequestCallback2<Any>() {

            override fun onError(message: String?, detail: String?) {
                ToastUtil.showTextApp(message)
            }

            override fun onSuccess(o: Any) {
                mView?.onResult(o)
            }
        })
    }

}
